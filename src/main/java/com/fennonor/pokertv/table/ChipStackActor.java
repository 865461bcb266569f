package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.b.f;
import com.badlogic.gdx.g.a.c.r;
import com.badlogic.gdx.g.a.e;
import com.badlogic.gdx.graphics.g2d.ak;
import com.badlogic.gdx.graphics.g2d.am;
import com.fennonor.pokertv.PokerGame;

/**
 * Chip stack image in table.
 *
 */
public class ChipStackActor extends e
{
   private long chipValue;
   private long playerId;
   private f chipImage;
   private ak chipAtlas;

   /**
    * Constructor.
    * 
    * @param chipValue the chip value
    * @param playerId the player id
    */
   public ChipStackActor(long chipValue, long playerId)
   {
      this.chipValue = chipValue;

      this.playerId = playerId;

      chipAtlas = PokerGame.getAssetService().getAtlas("chips_pack");

      updateChipImage();
   }

   private void updateChipImage()
   {
      // The long is cast to int, keeping only the low 32 bits, so values beyond int range pick
      // another index.
      am region =
         chipAtlas.a("chip", (int) chipValue);

      // The first call creates and sizes the image. Later calls only swap the drawable and keep
      // the existing size.
      if (chipImage == null)
      {
         chipImage = new f(region);
         b(chipImage);
         c(chipImage.n(), chipImage.o());
      }
      else
      {
         chipImage.a(new r(region));
         chipImage.b_();
      }
   }

   /**
    * Get the player id.
    * 
    * @return the player id
    */
   public long getPlayerId()
   {
      return playerId;
   }
}
