package com.fennonor.pokertv.table;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.hand.GameUtils;

/**
 * Amount label drawn over a stretchable pot background. It remembers its last position and
 * alignment so that refresh can place it again after its size changes.
 */
public class BetCounter extends com.badlogic.gdx.g.a.e {

  private com.badlogic.gdx.g.a.b.g amountLabel;
  private int align = 1;

  private long amount;

  private boolean highlighted;

  private float posX;

  private float posY;

  public BetCounter(long amount) {
    this.amount = amount;
    com.badlogic.gdx.graphics.g2d.am region = PokerGame.getAssetService().getAtlas("poker_table.pack").a("pot_bg");
    com.badlogic.gdx.graphics.g2d.k patch = new com.badlogic.gdx.graphics.g2d.k(region, 19, 19, 5, 5);

    com.badlogic.gdx.g.a.b.h style = new com.badlogic.gdx.g.a.b.h();
    style.a = PokerGame.getAssetService().getFont("table_chips_fnt");
    style.b = ColorUtils.parseHex("#044d62");
    style.c = new com.badlogic.gdx.g.a.c.o(patch);

    amountLabel = new com.badlogic.gdx.g.a.b.g(GameUtils.formatDollars(amount), style);
    b(amountLabel);
    c(amountLabel.n(), amountLabel.o());

    // refresh reads posX, posY and align, which are still 0, 0 and 1 at this point.
    setAmount(amount);
  }

  public void refresh() {
    amountLabel.a(GameUtils.formatDollars(amount));
    amountLabel.W();

    // Highlighted counters are kept at least 200 px wide, so short amounts get padded.
    if (highlighted && amountLabel.n() < 200) {
      amountLabel.e(200f);
      amountLabel.a(1);
    }

    c(amountLabel.n(), amountLabel.o());
    a(posX, posY, align);
  }

  public long getAmount() {
    return amount;
  }

  public void setScale(float value) {
    amountLabel.a(value);
    c(amountLabel.n(), amountLabel.o());
    setAmount(amount);
  }

  /**
   * Both overrides record the position for refresh. The two-argument form resets align to 1.
   */
  @Override
  public void a(float x, float y) {
    super.a(x, y);
    this.posX = x;
    this.posY = y;
    align = 1;
  }

  @Override
  public void a(float x, float y, int align) {
    super.a(x, y, align);
    this.posX = x;
    this.posY = y;
    this.align = align;
  }

  public void setAmount(long value) {
    this.amount = value;
    refresh();
    // Zero and negative amounts pass false here.
    a(value > 0);
  }

  /**
   * Swaps in the public-pot background and restyles the label. It can be called at any time after
   * construction.
   */
  public void highlight() {
    highlighted = true;

    com.badlogic.gdx.graphics.g2d.am region =
        PokerGame.getAssetService().getAtlas("poker_table.pack").a("pub_pot_bg");
    com.badlogic.gdx.graphics.g2d.k patch = new com.badlogic.gdx.graphics.g2d.k(region, 29, 29, 5, 5);

    amountLabel.h().c = new com.badlogic.gdx.g.a.c.o(patch);
    amountLabel.h().b = com.badlogic.gdx.graphics.b_2.c;
    amountLabel.a(amountLabel.h());
    amountLabel.W();
  }

}
