package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.b.g;
import com.badlogic.gdx.g.a.b.h;
import com.badlogic.gdx.g.a.c.o;
import com.badlogic.gdx.g.a.e;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.ak;
import com.badlogic.gdx.graphics.g2d.am;
import com.badlogic.gdx.graphics.g2d.k;
import com.fennonor.pokertv.PokerGame;

/**
 * 'Pot' text label.
 *
 */
public class PotLabel extends e
{
   private g label;

   private String text;
   /**
    * Starts at 1, and a(x, y) resets it to 1, so updateLabel re-applies the alignment last used.
    */
   private int align = 1;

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

      ak atlas = PokerGame.getAssetService()
                                        .getAtlas("poker_table.pack");
      am patchArea = atlas
         .a("pub_pot_bg");
      k patch = new k(
                                               patchArea,
                                               29, 29, 5, 5);

      h style = new h();
      style.a = PokerGame.getAssetService().getFont(
         "table_chips_fnt");
      style.b = b_2.c;
      style.c = new o(patch);
      ((o) style.c).e(400);

      label = new g(potText, style);
      b(label);
      c(label.n(), label.o());
   }

   /**
    * Sets the position and remembers it with center alignment.
    * 
    * @param x the x in pixel
    * @param y the y in pixel
    */
   @Override
   public void a(float x, float y)
   {
      // Both position overrides record the arguments, so any later resize restores them.
      super.a(x, y);
      lastX = x;
      lastY = y;
      align = 1;
   }

   /**
    * Sets the position of the origin at the specified coordinates and remembers it.
    * 
    * @param x the x in pixel
    * @param y the y in pixel
    * @param align the alignment
    */
   @Override
   public void a(float x, float y, int align)
   {
      super.a(x, y, align);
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
      a(true);

      // Always moves to 959, 502 with alignment 1, replacing any earlier position.
      a(959, 502, 1);
   }

   /**
    * Applies the text, keeps a minimum width of 400 and restores the position.
    */
   public void updateLabel()
   {
      label.a(text);
      label.W();

      // Text narrower than 400 is widened to 400 and gets alignment 1. Wider text keeps its own
      // width.
      if (label.n() < 400)
      {
         label.e(400);
         label.a(1);
      }

      c(label.n(), label.o());

      // Size just changed, so the stored position and alignment are applied again.
      a(lastX, lastY, align);
   }

}
