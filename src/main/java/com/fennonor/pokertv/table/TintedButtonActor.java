package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.b.a_2;
import com.badlogic.gdx.g.a.c.q;
import com.badlogic.gdx.g.a.c.r;
import com.badlogic.gdx.graphics.g2d.ai;
import com.badlogic.gdx.graphics.g2d.ak;
import com.badlogic.gdx.graphics.g2d.am;
import com.badlogic.gdx.graphics.g2d.ar;
import com.fennonor.pokertv.PokerGame;

/**
 * Image button whose pressed image is a darkened copy of the normal one.
 *
 */
public class TintedButtonActor extends MenuItem
{
   protected a_2 buttonImage;

   /**
    * Constructor.
    * 
    * @param regionName the name of the region
    * @param overlayRegionName the name of the overlay
    */
   public TintedButtonActor(String regionName, String overlayRegionName)
   {
      // Uses the table atlas when no atlas name is given.
      this("poker_table.pack", regionName, overlayRegionName);
   }

   /**
    * Constructor.
    * 
    * @param atlasName the name of the atlas
    * @param regionName the name of the region
    * @param overlayRegionName the name of the overlay
    */
   public TintedButtonActor(String atlasName, String regionName, String overlayRegionName)
   {
      ak atlas = PokerGame.getAssetService().getAtlas(atlasName);
      ar obj = atlas.a(regionName);
      am obj2 = atlas.a(overlayRegionName);

      ai releaseImage = new ai(obj);
      // Scales RGB to 0.3529412 (90/255), about 35 percent brightness; alpha stays 1.
      releaseImage.b(0.3529412f, 0.3529412f, 0.3529412f, 1f);

      // Three images: the normal region, its darkened copy and the overlay region.
      buttonImage = new a_2(new r(obj),
                                                   new q(releaseImage),
                                                   new r(obj2));
      b(buttonImage);
      // Size comes from the normal region only, so the overlay is expected to match it.
      c(obj.r(), obj.s());
   }

   @Override
   public void blur2()
   {
      super.blur2();

      // Runs after the superclass handling in both blur2 and focus2, with false here and true in
      // focus2.
      buttonImage.d(false);
   }

   @Override
   public void focus2()
   {
      super.focus2();

      buttonImage.d(true);
   }
}
