package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fennonor.pokertv.PokerGame;

/**
 * One chip image in a table chip stack.
 *
 */
public class ChipActor extends Group
{
   private long chipValue;
   private long cost;
   private Image chipImage;
   private TextureAtlas chipAtlas;

   /**
    * Constructor.
    * 
    * @param chipValue the chip value
    * @param cost the amount this chip stands for
    */
   public ChipActor(long chipValue, long cost)
   {
      this.chipValue = chipValue;

      this.cost = cost;

      chipAtlas = PokerGame.getAssetService().getAtlas("chips_pack");

      updateChipImage();
   }

   private void updateChipImage()
   {
      // The long is cast to int, keeping only the low 32 bits, so values beyond int range pick
      // another index.
      AtlasRegion region =
         chipAtlas.findRegion("chip", (int) chipValue);

      // The first call creates and sizes the image. Later calls only swap the drawable and keep
      // the existing size.
      if (chipImage == null)
      {
         chipImage = new Image(region);
         addActor(chipImage);
         setSize(chipImage.getWidth(), chipImage.getHeight());
      }
      else
      {
         chipImage.setDrawable(new TextureRegionDrawable(region));
         chipImage.invalidate();
      }
   }

   /**
    * Get the amount this chip stands for.
    * 
    * @return the amount
    */
   public long getCost()
   {
      return cost;
   }
}
