/*
 * Shows a chip amount as a label on a nine-patch background and keeps it anchored where it was
 * placed. Each setPosition call records the point and alignment, and refresh re-applies them after
 * new text changes the size, so a centred counter stays centred as digits are added. setAmount is
 * the usual entry point: it updates the text through refresh and sets visibility by sign.
 * highlight switches to a second background and white text for a featured amount.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.hand.GameUtils;

public class BetCounter extends com.badlogic.gdx.scenes.scene2d.Group {

  private com.badlogic.gdx.scenes.scene2d.ui.Label amountLabel;
  /**
   * Anchor alignment replayed by refresh. It starts at center and becomes bottomLeft after the
   * two-argument setPosition.
   */
  private int align = com.badlogic.gdx.utils.Align.center;

  private long amount;

  private boolean highlighted;

  private float posX;

  private float posY;

  public BetCounter(long amount) {
    this.amount = amount;
    com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = PokerGame.getAssetService().getAtlas("poker_table.pack").findRegion("pot_bg");
    // Insets of 19 px left and right and 5 px top and bottom keep those edges of the region
    // unstretched as the label widens.
    com.badlogic.gdx.graphics.g2d.NinePatch patch = new com.badlogic.gdx.graphics.g2d.NinePatch(region, 19, 19, 5, 5);

    com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
    style.font = PokerGame.getAssetService().getFont("table_chips_fnt");
    style.fontColor = ColorUtils.parseHex("#044d62");
    style.background = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(patch);

    amountLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(GameUtils.formatDollars(amount), style);
    addActor(amountLabel);
    setSize(amountLabel.getWidth(), amountLabel.getHeight());

    // refresh reads posX, posY and align, which are still 0, 0 and center at this point.
    setAmount(amount);
  }

  public void refresh() {
    amountLabel.setText(GameUtils.formatDollars(amount));
    amountLabel.pack();

    // While highlighted, a narrower label is widened to 200 px with its text centred, and a wider
    // one keeps its packed width.
    if (highlighted && amountLabel.getWidth() < 200) {
      amountLabel.setWidth(200f);
      amountLabel.setAlignment(com.badlogic.gdx.utils.Align.center);
    }

    setSize(amountLabel.getWidth(), amountLabel.getHeight());
    // Re-anchors the group. With align center at (400, 300), a label that grows from 120 to 200 px
    // stays centred on x = 400 rather than growing to the right.
    setPosition(posX, posY, align);
  }

  public long getAmount() {
    return amount;
  }

  public void setScale(float value) {
    // Scales the text instead of the group. setAmount's refresh then repacks the label at the new
    // font scale and re-anchors it.
    amountLabel.setFontScale(value);
    setSize(amountLabel.getWidth(), amountLabel.getHeight());
    setAmount(amount);
  }

  /**
   * Both overrides record the position for refresh. The two-argument form places the bottom-left
   * corner, so it records that alignment.
   */
  @Override
  public void setPosition(float x, float y) {
    super.setPosition(x, y);
    this.posX = x;
    this.posY = y;
    align = com.badlogic.gdx.utils.Align.bottomLeft;
  }

  @Override
  public void setPosition(float x, float y, int align) {
    super.setPosition(x, y, align);
    this.posX = x;
    this.posY = y;
    this.align = align;
  }

  public void setAmount(long value) {
    this.amount = value;
    refresh();
    // Hidden for zero or negative amounts, so an empty pot or bet shows nothing.
    setVisible(value > 0);
  }

  public void highlight() {
    highlighted = true;

    com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region =
        PokerGame.getAssetService().getAtlas("poker_table.pack").findRegion("pub_pot_bg");
    com.badlogic.gdx.graphics.g2d.NinePatch patch = new com.badlogic.gdx.graphics.g2d.NinePatch(region, 29, 29, 5, 5);

    amountLabel.getStyle().background = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(patch);
    amountLabel.getStyle().fontColor = com.badlogic.gdx.graphics.Color.WHITE;
    // setStyle re-applies the edited style object so the label takes the new background and
    // colour. The 200 px minimum width only applies from the next refresh, because this pack
    // leaves the label at its natural width.
    amountLabel.setStyle(amountLabel.getStyle());
    amountLabel.pack();
  }

}
