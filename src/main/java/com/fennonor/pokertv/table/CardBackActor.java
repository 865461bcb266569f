/*
 * Builds a group holding one card back image from the table atlas, sized to match that image.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fennonor.pokertv.PokerGame;

/**
 * Image and scale of a card back.
 *
 */
public class CardBackActor extends Group
{
   private Image cardBackImage;

   /**
    * Constructor.
    */
   public CardBackActor()
   {
      TextureAtlas atlas = PokerGame.getAssetService().getAtlas("poker_table.pack");
      cardBackImage = new Image(atlas.findRegion("card_back"));
      addActor(cardBackImage);

      setSize(cardBackImage.getWidth(), cardBackImage.getHeight());
      // Setting the origin after the size centers it on the card, so later scaling or rotation
      // acts around its middle.
      setOrigin(com.badlogic.gdx.utils.Align.center);
   }
}
