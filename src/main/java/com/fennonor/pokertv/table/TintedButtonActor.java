package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fennonor.pokertv.PokerGame;

/**
 * Image button whose pressed image is a darkened copy of the normal one.
 *
 */
public class TintedButtonActor extends MenuItem
{
   protected Button buttonImage;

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
      TextureAtlas atlas = PokerGame.getAssetService().getAtlas(atlasName);
      TextureRegion region = atlas.findRegion(regionName);
      AtlasRegion overlayRegion = atlas.findRegion(overlayRegionName);

      Sprite pressedSprite = new Sprite(region);
      // Scales RGB to 0.3529412 (90/255), about 35 percent brightness; alpha stays 1.
      pressedSprite.setColor(0.3529412f, 0.3529412f, 0.3529412f, 1f);

      // Three images: the normal region, its darkened copy and the overlay region.
      buttonImage = new Button(new TextureRegionDrawable(region),
                                                   new SpriteDrawable(pressedSprite),
                                                   new TextureRegionDrawable(overlayRegion));
      addActor(buttonImage);
      // Size comes from the normal region only, so the overlay is expected to match it.
      setSize(region.getRegionWidth(), region.getRegionHeight());
   }

   @Override
   public void blur()
   {
      super.blur();

      // Runs after the superclass handling in both blur and focus, with false here and true in
      // focus.
      buttonImage.setChecked(false);
   }

   @Override
   public void focus()
   {
      super.focus();

      buttonImage.setChecked(true);
   }
}
