package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.table.MenuItem;

/**
 * One row of the table lobby list. Call setTable before blur2 or focus2, because both read the
 * table through isFull.
 */
public class TableListItem extends MenuItem implements com.badlogic.gdx.utils.bj {
   private com.fennonor.pokertv.message.push.TableListing table;
   private int index;
   private com.badlogic.gdx.graphics.b_2 normalColor;
   private com.badlogic.gdx.graphics.b_2 highlightColor;
   private com.badlogic.gdx.graphics.b_2 selectedColor;
   private com.badlogic.gdx.g.a.b.f normalBackground;
   private com.badlogic.gdx.g.a.b.f highlightBackground;
   private com.badlogic.gdx.g.a.b.g nameLabel;
   private com.badlogic.gdx.g.a.b.g stakesLabel;
   private com.badlogic.gdx.g.a.b.g buyInLabel;
   private com.badlogic.gdx.g.a.b.g seatsLabel;
   private com.badlogic.gdx.g.a.b.g speedLabel;

   public TableListItem() {
      // Text turns normalColor while the row is focused. highlightColor marks a full table while
      // the row is not focused.
      this.normalColor = ColorUtils.parseHex("#034d62");
      this.highlightColor = ColorUtils.parseHex("#fff32c");
      this.selectedColor = com.badlogic.gdx.graphics.b_2.z;
      // The 96 matches the row step that TableList uses to place and scroll rows.
      this.c(1920.0F, 96.0F);
      com.badlogic.gdx.graphics.g2d.ak atlas = PokerGame.getAssetService().getAtlas("table_list_pack");
      this.normalBackground = new com.badlogic.gdx.g.a.b.f(atlas.a("table_list_item_bg1"));
      this.normalBackground.x().L = 0.2F;
      // Only one of normalBackground and highlightBackground is shown at a time. blur2 and focus2
      // swap them.
      this.highlightBackground = new com.badlogic.gdx.g.a.b.f(atlas.a("table_list_item_bg3"));
      this.b(this.normalBackground);
      this.b(this.highlightBackground);
      this.highlightBackground.a(false);
      this.highlightBackground.a(0.0F, -17.0F);
      // All five labels share one y. Their x values line up with the header labels that
      // PokerTypeScreen places at y 730.
      this.nameLabel = this.createLabel("", 83.76F, 16.83F, -1);
      this.stakesLabel = this.createLabel("", 451.0F, 16.83F, -1);
      this.buyInLabel = this.createLabel("", 799.6F, 16.83F, -1);
      this.seatsLabel = this.createLabel("", 1285.35F, 16.83F, -1);
      this.speedLabel = this.createLabel("", 1720.36F, 16.83F, -1);
      this.b(this.nameLabel);
      this.b(this.stakesLabel);
      this.b(this.buyInLabel);
      this.b(this.seatsLabel);
      this.b(this.speedLabel);
   }

   /**
    * An align of -1 or below picks the two-argument placement. Every caller here passes -1.
    */
   private com.badlogic.gdx.g.a.b.g createLabel(String text, float x, float y, int align) {
      com.badlogic.gdx.g.a.b.h desc = new com.badlogic.gdx.g.a.b.h(PokerGame.getAssetService().getFont("info_50_fnt"), com.badlogic.gdx.graphics.b_2.c);
      com.badlogic.gdx.g.a.b.g label = new com.badlogic.gdx.g.a.b.g(text, desc);
      if(align > -1) {
         label.a(x, y, align);
      } else {
         label.a(x, y);
      }

      return label;
   }

   /**
    * Unfocused look: default label colour, except the seat count, which stays highlighted when the
    * table is full.
    */
   @Override
   public void blur2() {
      super.blur2();
      this.normalBackground.a(true);
      this.highlightBackground.a(false);
      this.nameLabel.h().b = com.badlogic.gdx.graphics.b_2.c;
      this.stakesLabel.h().b = com.badlogic.gdx.graphics.b_2.c;
      this.buyInLabel.h().b = com.badlogic.gdx.graphics.b_2.c;
      this.speedLabel.h().b = com.badlogic.gdx.graphics.b_2.c;
      this.seatsLabel.h().b = this.isFull()?this.highlightColor:com.badlogic.gdx.graphics.b_2.c;
   }

   public com.fennonor.pokertv.message.push.TableListing getTable() {
      return this.table;
   }

   /**
    * Counts as full only on exact equality. A playerCount above maxPlayers reports not full.
    */
   public boolean isFull() {
      return this.table.playerCount == this.table.maxPlayers;
   }

   /**
    * Even indexes get bg1 and odd indexes get bg2, so rows alternate. Index 0 matches the
    * constructor's bg1.
    */
   public void setIndex(int index) {
      this.index = index;
      com.badlogic.gdx.graphics.g2d.ak atlas = PokerGame.getAssetService().getAtlas("table_list_pack");
      this.normalBackground.a(new com.badlogic.gdx.g.a.c.r(index % 2 == 0?atlas.a("table_list_item_bg1"):atlas.a("table_list_item_bg2")));
      // Set again after the swap, the same as in the constructor.
      this.normalBackground.x().L = 0.2F;
   }

   /**
    * Pooled items are reused, so this resets every label and the seat colour from the new table.
    */
   public void setTable(com.fennonor.pokertv.message.push.TableListing table) {
      this.table = table;
      this.nameLabel.a(table.tableId);
      // Gives "$" + compact small blind + "/$" + compact big blind.
      this.stakesLabel.a("$" + GameUtils.formatCompact((long)table.smallBlind) + "/$" + GameUtils.formatCompact((long)table.bigBlind));
      this.buyInLabel.a("$" + GameUtils.formatCompact((long)table.minBuyIn) + "/$" + GameUtils.formatCompact((long)table.maxBuyIn));
      this.seatsLabel.a(String.valueOf(table.playerCount) + "/" + String.valueOf(table.maxPlayers));
      this.speedLabel.a(table.speed);
      this.seatsLabel.h().b = this.isFull()?this.highlightColor:com.badlogic.gdx.graphics.b_2.c;
      this.nameLabel.W();
      this.stakesLabel.W();
      this.buyInLabel.W();
      this.seatsLabel.W();
      this.speedLabel.W();
   }

   @Override
   public void h() {
   }

   /**
    * Focused look. A full table's seat count uses selectedColor instead of normalColor.
    */
   @Override
   public void focus2() {
      super.focus2();
      this.normalBackground.a(false);
      this.highlightBackground.a(true);
      this.nameLabel.h().b = this.normalColor;
      this.stakesLabel.h().b = this.normalColor;
      this.buyInLabel.h().b = this.normalColor;
      this.speedLabel.h().b = this.normalColor;
      this.seatsLabel.h().b = this.isFull()?this.selectedColor:this.normalColor;
   }
}
