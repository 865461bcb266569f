package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.PokerGame;

/**
 * 'Pot' text label.
 *
 */
public class PotLabel extends Group
{
   private Label label;

   private String text;
   /**
    * Starts at Align.center; setPosition(x, y) sets it to bottom-left, so updateLabel re-applies the alignment
    * last used.
    */
   private int align = Align.center;

   /**
    * Remembered so updateLabel can put the label back after its size changes.
    */
   private float lastX, lastY;

   /**
    * Constructor.
    * 
    * @param potText the pot text
    */
   public PotLabel(String potText)
   {
      this.text = potText;

      TextureAtlas atlas = PokerGame.getAssetService()
                                        .getAtlas("poker_table.pack");
      AtlasRegion patchArea = atlas
         .findRegion("pub_pot_bg");
      NinePatch patch = new NinePatch(
                                               patchArea,
                                               29, 29, 5, 5);

      LabelStyle style = new LabelStyle();
      style.font = PokerGame.getAssetService().getFont(
         "table_chips_fnt");
      style.fontColor = Color.WHITE;
      style.background = new NinePatchDrawable(patch);
      ((NinePatchDrawable) style.background).setMinWidth(400);

      label = new Label(potText, style);
      addActor(label);
      setSize(label.getWidth(), label.getHeight());
   }

   /**
    * Sets the position of the bottom-left corner and remembers it with that alignment.
    * 
    * @param x the x in pixel
    * @param y the y in pixel
    */
   @Override
   public void setPosition(float x, float y)
   {
      // Both position overrides record the arguments, so any later resize restores them.
      super.setPosition(x, y);
      lastX = x;
      lastY = y;
      align = Align.bottomLeft;
   }

   /**
    * Sets the position of the origin at the specified coordinates and remembers it.
    * 
    * @param x the x in pixel
    * @param y the y in pixel
    * @param align the alignment
    */
   @Override
   public void setPosition(float x, float y, int align)
   {
      super.setPosition(x, y, align);
      lastX = x;
      lastY = y;
      this.align = align;
   }

   /**
    * Set the text for the label.
    * 
    * @param text the text
    */
   public void setText(String text)
   {
      this.text = text;
      updateLabel();
      setVisible(true);

      // Always moves to 959, 502 with center alignment, replacing any earlier position.
      setPosition(959, 502, Align.center);
   }

   /**
    * Applies the text, keeps a minimum width of 400 and restores the position.
    */
   public void updateLabel()
   {
      label.setText(text);
      label.pack();

      // Text narrower than 400 is widened to 400 and gets center alignment. Wider text keeps its own
      // width.
      if (label.getWidth() < 400)
      {
         label.setWidth(400);
         label.setAlignment(Align.center);
      }

      setSize(label.getWidth(), label.getHeight());

      // Size just changed, so the stored position and alignment are applied again.
      setPosition(lastX, lastY, align);
   }

}
