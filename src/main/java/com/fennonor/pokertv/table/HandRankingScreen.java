/*
 * Builds a full screen panel showing the ten poker hands, each as a row of five example cards
 * beside its name, and slides it in and out of view. The constructor reads each hand's cards and
 * highlight flags from the two static maps filled at class load, then lays out five rows in each
 * of two columns. slideIn() registers the dismiss listener first in the input multiplexer and
 * slideOut() removes it, so back presses reach the panel only while it is shown.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.fennonor.pokertv.PokerGame;

import java.util.HashMap;
import java.util.Map;

/**
 * Full screen panel listing the poker hand rankings with example cards.
 *
 */
public class HandRankingScreen extends Group
{
   /**
    * Ordered names: indices 0 to 4 fill the left column and 5 to 9 the right, and each name also
    * keys both maps below.
    */
   private static final String[] HAND_NAMES =
   {
      "Royal flush", "Straight flush", "Four of a kind",
      "Full house", "Flush", "Straight",
      "Three of a kind", "Two pairs", "One pair", "High card"
   };

   /**
    * Raw map from hand name to five card codes, read with a cast; a name missing here makes the
    * get return null and the card loop throw.
    */
   private static final Map HAND_CARDS = new HashMap<String, String[]>();
   /**
    * Parallel to HAND_CARDS with one flag per card: 0 dims that card, any other value leaves it
    * lit.
    */
   private static final Map HAND_CARD_FLAGS = new HashMap<String, Integer[]>();
   private float[] columnOffsets =
   {
      72f, 626f
   };

   private Image backgroundImage;
   private KeyNavigator dismissListener;

   /**
    * Constructor.
    */
   public HandRankingScreen()
   {
      TextureAtlas atlas = PokerGame.getAssetService().getAtlas("poker_table.pack");
      // The nine patch keeps 4 pixels on the left and right and 50 on the top and bottom
      // unstretched while the image is stretched to 1920 by 824.
      backgroundImage = new Image(new NinePatchDrawable(new NinePatch(atlas.findRegion("table_poker_type_bg"), 4, 4, 50, 50)));
      backgroundImage.setSize(1920, 824);
      addActor(backgroundImage);
      setSize(backgroundImage.getWidth(), backgroundImage.getHeight());

      // This screen is passed as both owner and screen, so the listener's back handler calls
      // slideOut() on this panel.
      dismissListener = new HandRankingDismissListener(this, this);

      float leftColumnX = 72;
      float topY = 626;
      float rightColumnX = 1018;

      // Rows step down by 626 - 488 = 138, putting card rows at y 626, 488, 350, 212 and 74; cards
      // step right by 176 - 72 = 104.
      float rowSpacing = topY - 488;
      float cardSpacing = 176 - leftColumnX;

      // Labels sit to the right of the cards and 19 above their row: left labels at x 616, right
      // at 1562, y starting at 645 and dropping by 138.
      float labelLeftX = 616;
      float labelTopY = 645;
      float rightLabelX = 1562;

      for (int i = 0; i < 5; i++)
      {
         String handName = HAND_NAMES[i];
         String[] cards = (String[]) HAND_CARDS.get(handName);
         float y = topY - rowSpacing * i;

         Integer[] flags = (Integer[]) HAND_CARD_FLAGS.get(handName);

         for (int j = 0; j < cards.length; j++)
         {
            CardWidget card = new CardWidget(Card.parse(cards[j]));
            card.setPosition(leftColumnX + cardSpacing * j, y);
            // Unboxes the Integer flag; for Four of a kind only the fifth card, the 10S, has 0 and
            // is dimmed.
            if (flags[j] == 0)
            {
               card.dim();
            }
            card.setScale(0.7943925f);
            addActor(card);
         }

         Label label = new Label(handName, new LabelStyle(PokerGame.getAssetService().getFont("info_60_fnt"), Color.WHITE));

         label.setPosition(labelLeftX, labelTopY - rowSpacing * i);
         addActor(label);
      }

      for (int i = 5; i < 10; i++)
      {
         String handName = HAND_NAMES[i];
         String[] cards = (String[]) HAND_CARDS.get(handName);
         // Subtracting 5 reuses the left column's row positions, so Straight lines up with Royal
         // flush at y 626.
         float y = topY - rowSpacing * (i - 5);

         Integer[] flags = (Integer[]) HAND_CARD_FLAGS.get(handName);

         for (int j = 0; j < cards.length; j++)
         {
            CardWidget card = new CardWidget(Card.parse(cards[j]));
            card.setPosition(rightColumnX + cardSpacing * j, y);
            if (flags[j] == 0)
            {
               card.dim();
            }
            card.setScale(0.7943925f);
            addActor(card);
         }

         Label label = new Label(handName, new LabelStyle(PokerGame.getAssetService().getFont("info_60_fnt"), Color.WHITE));

         label.setPosition(rightLabelX, labelTopY - rowSpacing * (i - 5));
         addActor(label);
      }
   }

   /**
    * Removes the key listener and slides this component down out of view.
    */
   public void slideOut()
   {
      // Called from HandRankingDismissListener on back. The listener stays removed until slideIn()
      // inserts it again.
      com.badlogic.gdx.InputMultiplexer input = (com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor();
      // The cast needs the app's input processor to be an InputMultiplexer; any other type throws
      // ClassCastException here.
      input.removeProcessor(dismissListener);

      clearActions();
      MoveToAction action = new MoveToAction();
      // The same offset that slideIn() starts from, so both slides cover one distance with the same
      // 0.2 value.
      action.setPosition(0, -getHeight() - 128);
      // With the 824 height set in the constructor the target is y -952, the full height plus 128
      // below the shown position.
      action.setDuration(0.2f);
      addAction(action);
   }

   /**
    * Puts the key listener first and slides this component up into view.
    */
   public void slideIn()
   {      clearActions();
      // Removing before inserting keeps a single registration if slideIn() runs twice in a row.
      com.badlogic.gdx.InputMultiplexer input = (com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor();
      input.removeProcessor(dismissListener);
      // Index 0 puts the listener ahead of any processors already in the multiplexer, so it sees
      // back presses before them.
      input.addProcessor(0, dismissListener);

      MoveToAction action = new MoveToAction();
      action.setPosition(0, 0);
      action.setDuration(0.2f);

      // Jumps to the offset slideOut() slides to, so the slide back to 0 starts there.
      setPosition(0, -getHeight() - 128);
      addAction(action);
   }

   /**
    * Runs once when the class loads, before any constructor reads the maps; every key must match a
    * HAND_NAMES entry exactly.
    */
   static
   {
      HAND_CARDS.put("Royal flush", new String[]
         {
            "AS", "KS", "QS", "JS", "10S"
         });
      HAND_CARDS.put("Straight flush", new String[]
         {
            "JH", "10H", "9H", "8H", "7H"
         });
      HAND_CARDS.put("Four of a kind", new String[]
         {
            "AS", "AH", "AC", "AD", "10S"
         });
      HAND_CARDS.put("Full house", new String[]
         {
            "KS", "KH", "KC", "10H", "10S"
         });
      HAND_CARDS.put("Flush", new String[]
         {
            "AH", "QH", "9H", "8H", "6H"
         });
      HAND_CARDS.put("Straight", new String[]
         {
            "10S", "9H", "8C", "7D", "6S"
         });
      HAND_CARDS.put("Three of a kind", new String[]
         {
            "QS", "QH", "QC", "AD", "10S"
         });
      HAND_CARDS.put("Two pairs", new String[]
         {
            "AS", "AH", "QC", "QD", "10S"
         });
      HAND_CARDS.put("One pair", new String[]
         {
            "QS", "QH", "8D", "7C", "5S"
         });
      HAND_CARDS.put("High card", new String[]
         {
            "AS", "QD", "10S", "8H", "5C"
         });
      HAND_CARD_FLAGS.put("Royal flush", new Integer[]
         {
            1, 1, 1, 1, 1
         });
      HAND_CARD_FLAGS.put("Straight flush", new Integer[]
         {
            1, 1, 1, 1, 1
         });
      HAND_CARD_FLAGS.put("Four of a kind", new Integer[]
         {
            1, 1, 1, 1, 0
         });
      HAND_CARD_FLAGS.put("Full house", new Integer[]
         {
            1, 1, 1, 1, 1
         });
      HAND_CARD_FLAGS.put("Flush", new Integer[]
         {
            1, 1, 1, 1, 1
         });
      HAND_CARD_FLAGS.put("Straight", new Integer[]
         {
            1, 1, 1, 1, 1
         });
      HAND_CARD_FLAGS.put("Three of a kind", new Integer[]
         {
            1, 1, 1, 0, 0
         });
      HAND_CARD_FLAGS.put("Two pairs", new Integer[]
         {
            1, 1, 1, 1, 0
         });
      HAND_CARD_FLAGS.put("One pair", new Integer[]
         {
            1, 1, 0, 0, 0
         });
      // Only the ace stays lit, marking it as the high card.
      HAND_CARD_FLAGS.put("High card", new Integer[]
         {
            1, 0, 0, 0, 0
         });
   }
}
