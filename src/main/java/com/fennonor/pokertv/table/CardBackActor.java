package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.b.f;
import com.badlogic.gdx.g.a.e;
import com.badlogic.gdx.graphics.g2d.ak;
import com.fennonor.pokertv.PokerGame;

/**
 * Image and scale of a card back.
 *
 */
public class CardBackActor extends e
{
   private f cardBackImage;

   /**
    * Constructor.
    */
   public CardBackActor()
   {
      ak atlas = PokerGame.getAssetService().getAtlas("poker_table.pack");
      cardBackImage = new f(atlas.a("card_back"));
      b(cardBackImage);

      // Takes the image's dimensions, the same pattern the other table actors use.
      c(cardBackImage.n(), cardBackImage.o());
      d(1);
   }
}
