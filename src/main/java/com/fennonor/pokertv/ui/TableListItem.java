/*
 * One row of the table lobby, reused through TableListItemPool. setTable fills the id, blinds,
 * buy-in range, seat count and speed labels. setIndex picks an alternating background. focus and
 * blur swap between a dim normal background and a highlight image and recolor the text. The seat
 * column gets its own color when playerCount equals maxPlayers.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.table.MenuItem;

/**
 * One row of the table lobby list. Call setTable before blur or focus, because both read the
 * table through isFull.
 */
public class TableListItem extends MenuItem implements com.badlogic.gdx.utils.Pool.Poolable {
   /**
    * Null until setTable, and isFull reads it.
    */
   private com.fennonor.pokertv.message.push.TableListing table;
   /**
    * Its parity chooses between the two row backgrounds.
    */
   private int index;
   private com.badlogic.gdx.graphics.Color focusedTextColor;
   private com.badlogic.gdx.graphics.Color highlightColor;
   private com.badlogic.gdx.graphics.Color focusedFullColor;
   /**
    * Drawn at 0.2 alpha, so the row background stays dim.
    */
   private com.badlogic.gdx.scenes.scene2d.ui.Image normalBackground;
   private com.badlogic.gdx.scenes.scene2d.ui.Image highlightBackground;
   private com.badlogic.gdx.scenes.scene2d.ui.Label nameLabel;
   private com.badlogic.gdx.scenes.scene2d.ui.Label stakesLabel;
   private com.badlogic.gdx.scenes.scene2d.ui.Label buyInLabel;
   private com.badlogic.gdx.scenes.scene2d.ui.Label seatsLabel;
   private com.badlogic.gdx.scenes.scene2d.ui.Label speedLabel;

   public TableListItem() {
      // Text turns focusedTextColor while the row is focused. highlightColor marks a full table while
      // the row is not focused.
      this.focusedTextColor = ColorUtils.parseHex("#034d62");
      this.highlightColor = ColorUtils.parseHex("#fff32c");
      this.focusedFullColor = com.badlogic.gdx.graphics.Color.RED;
      // The 96 height matches the row spacing TableList uses.
      this.setSize(1920.0F, 96.0F);
      com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = PokerGame.getAssetService().getAtlas("table_list_pack");
      this.normalBackground = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("table_list_item_bg1"));
      this.normalBackground.getColor().a = 0.2F;
      // Only one of normalBackground and highlightBackground is shown at a time. blur and focus
      // swap them.
      this.highlightBackground = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("table_list_item_bg3"));
      this.addActor(this.normalBackground);
      this.addActor(this.highlightBackground);
      this.highlightBackground.setVisible(false);
      // Placed 17 units below the row origin, so the highlight reaches below the row's lower edge.
      this.highlightBackground.setPosition(0.0F, -17.0F);
      // Labels start empty, with their bottom-left corners near the header x positions used in
      // PokerTypeScreen.
      this.nameLabel = this.createLabel("", 83.76F, 16.83F, -1);
      this.stakesLabel = this.createLabel("", 451.0F, 16.83F, -1);
      this.buyInLabel = this.createLabel("", 799.6F, 16.83F, -1);
      this.seatsLabel = this.createLabel("", 1285.35F, 16.83F, -1);
      this.speedLabel = this.createLabel("", 1720.36F, 16.83F, -1);
      this.addActor(this.nameLabel);
      this.addActor(this.stakesLabel);
      this.addActor(this.buyInLabel);
      this.addActor(this.seatsLabel);
      this.addActor(this.speedLabel);
   }

   private com.badlogic.gdx.scenes.scene2d.ui.Label createLabel(String text, float x, float y, int align) {
      // Each label gets its own LabelStyle, so changing fontColor in focus, blur or setTable
      // recolors only that label.
      com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(PokerGame.getAssetService().getFont("info_50_fnt"), com.badlogic.gdx.graphics.Color.WHITE);
      com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(text, style);
      if(align > -1) {
         label.setPosition(x, y, align);
      } else {
         label.setPosition(x, y);
      }

      return label;
   }

   @Override
   public void blur() {
      super.blur();
      this.normalBackground.setVisible(true);
      this.highlightBackground.setVisible(false);
      this.nameLabel.getStyle().fontColor = com.badlogic.gdx.graphics.Color.WHITE;
      this.stakesLabel.getStyle().fontColor = com.badlogic.gdx.graphics.Color.WHITE;
      this.buyInLabel.getStyle().fontColor = com.badlogic.gdx.graphics.Color.WHITE;
      this.speedLabel.getStyle().fontColor = com.badlogic.gdx.graphics.Color.WHITE;
      // A full table's seat count uses highlightColor even without focus.
      this.seatsLabel.getStyle().fontColor = this.isFull()?this.highlightColor:com.badlogic.gdx.graphics.Color.WHITE;
   }

   public com.fennonor.pokertv.message.push.TableListing getTable() {
      return this.table;
   }

   public boolean isFull() {
      // Only an exact match counts. 6 of 6 is full, and 5 of 6 is not.
      return this.table.playerCount == this.table.maxPlayers;
   }

   public void setIndex(int index) {
      this.index = index;
      com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = PokerGame.getAssetService().getAtlas("table_list_pack");
      // Even rows use bg1 and odd rows use bg2. Index 3 gets bg2.
      this.normalBackground.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(index % 2 == 0?atlas.findRegion("table_list_item_bg1"):atlas.findRegion("table_list_item_bg2")));
      // Keeps the same dim alpha the constructor gave.
      this.normalBackground.getColor().a = 0.2F;
   }

   public void setTable(com.fennonor.pokertv.message.push.TableListing table) {
      this.table = table;
      this.nameLabel.setText(table.tableId);
      this.stakesLabel.setText("$" + GameUtils.formatCompact((long)table.smallBlind) + "/$" + GameUtils.formatCompact((long)table.bigBlind));
      this.buyInLabel.setText("$" + GameUtils.formatCompact((long)table.minBuyIn) + "/$" + GameUtils.formatCompact((long)table.maxBuyIn));
      // Example: 3 players with room for 6 shows "3/6".
      this.seatsLabel.setText(String.valueOf(table.playerCount) + "/" + String.valueOf(table.maxPlayers));
      this.speedLabel.setText(table.speed);
      // Set here so a pooled row doesn't keep the seat color of its previous table. It uses the
      // unfocused colors whatever the focus state.
      this.seatsLabel.getStyle().fontColor = this.isFull()?this.highlightColor:com.badlogic.gdx.graphics.Color.WHITE;
      // Packing resizes each label to its new text, because a reused row may have held longer or
      // shorter values.
      this.nameLabel.pack();
      this.stakesLabel.pack();
      this.buyInLabel.pack();
      this.seatsLabel.pack();
      this.speedLabel.pack();
   }

   @Override
   public void reset() {
   }

   /**
    * Focused look. A full table's seat count uses focusedFullColor instead of focusedTextColor.
    */
   @Override
   public void focus() {
      super.focus();
      this.normalBackground.setVisible(false);
      this.highlightBackground.setVisible(true);
      this.nameLabel.getStyle().fontColor = this.focusedTextColor;
      this.stakesLabel.getStyle().fontColor = this.focusedTextColor;
      this.buyInLabel.getStyle().fontColor = this.focusedTextColor;
      this.speedLabel.getStyle().fontColor = this.focusedTextColor;
      this.seatsLabel.getStyle().fontColor = this.isFull()?this.focusedFullColor:this.focusedTextColor;
   }
}
