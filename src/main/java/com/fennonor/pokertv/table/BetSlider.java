package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.b.f;
import com.badlogic.gdx.g.a.b.g;
import com.badlogic.gdx.g.a.b.h;
import com.badlogic.gdx.g.a.b.y;
import com.badlogic.gdx.g.a.c.q;
import com.badlogic.gdx.g.a.c.r;
import com.badlogic.gdx.g.a.e;
import com.badlogic.gdx.g.a.j;
import com.badlogic.gdx.graphics.g2d.ai;
import com.badlogic.gdx.graphics.g2d.ak;
import com.badlogic.gdx.graphics.g2d.d;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.message.push.RequestCmdPush;

/**
 * Vertical bet slider with a chip and an amount label that follow the knob.
 */
public class BetSlider extends e {

  private f chipBackground;
  private g amountLabel;
  private ScalableCardImage knob;
  private f chipIcon;
  private ChipSlider slider;
  private RequestCmdPush range;
  boolean needsUpdate;

  public BetSlider() {
    ak packedAtlas = PokerGame.getAssetService().b("poker_table.pack");

    ai region = packedAtlas.b("bet_slider_bg");
    this.b(new f(region));
    // The actor takes the size of the background region.
    this.c(region.d(), region.e());

    region = packedAtlas.b("bet_slider_chip_bg");
    this.chipBackground = new f(region);

    h style = new h();
    style.a = PokerGame.getAssetService().a("bet_slider_font");
    style.b = ColorUtils.parseHex("#044d62");
    this.amountLabel = new g("0", style);

    this.chipIcon = new f(packedAtlas.b("bet_slider_chip_bg"));

    y sliderStyle = new y();
    sliderStyle.c = new r(packedAtlas.a("poker_bet_k2"));

    ai region1 = new ai(packedAtlas.a("poker_bet_k1"));
      region1.a(ColorUtils.parseHex("#3bd8dc"));
    sliderStyle.a = new q(region1);

    ai knobRegion = new ai(packedAtlas.a("poker_bet_k1"));
    knobRegion.a(ColorUtils.parseHex("#ffcd1e"));
    this.knob = new ScalableCardImage(knobRegion);
    sliderStyle.e = this.knob;

    // The range is 0 to 100 in steps of 1 only until setBetRange sets the real range.
    this.slider = new ChipSlider(0F, 100F, 1F, true, sliderStyle);
    this.slider.f(region1.e());
    this.slider.a(133F, 101F);

    this.b(this.slider);
    this.b(this.chipIcon);
    this.b(this.amountLabel);

    this.slider.a(new BetSliderListener(this));
  }

  // keeps the chip and its amount label next to the slider knob
  final void updateChipLabel() {
    this.needsUpdate = false;
    this.chipIcon.a(this.slider.u_() - this.chipIcon.n() / 2.0F + 42.0F, this.slider.m() + this.slider.getSliderHeight() + this.chipIcon.o() / 2.0F);
    this.amountLabel.a(GameUtils.formatDollars((int)this.slider.E()));
    this.amountLabel.W();
    this.amountLabel.a(this.chipIcon.u_() + this.chipIcon.n() / 2.0F, this.chipIcon.m() + this.chipIcon.o() / 2.0F + 8.0F, 1);

  }

  /**
   * Only flags the refresh, so the chip and label move on the next draw.
   */
  public void increaseBet() {
    this.needsUpdate = true;
    this.slider.a(this.slider.E() + this.slider.P());
  }

  public void decreaseBet() {
    this.needsUpdate = true;
    this.slider.a(this.slider.E() - this.slider.P());
  }

  @Override
  protected void a(j stage) {
    super.a(stage);
    this.knob.setStage(stage);
  }

  @Override
  public void a(d batch, float parentAlpha) {
    // The update runs after drawing, so a change shows on the following frame.
    super.a(batch, parentAlpha);
    if(needsUpdate) {
      this.updateChipLabel();
    }
  }

  /**
   * The value restarts at range.min on every call. Amounts pass through float, which keeps whole
   * numbers exact only up to 16,777,216.
   */
  public void setBetRange(RequestCmdPush range, int step) {
    this.range = range;
    this.slider.e((float)range.min, (float)range.max);
    this.slider.m((float)step);
    this.slider.a((float)range.min);
  }

  /**
   * The cast truncates toward zero.
   */
  public int getBetValue() {
    return (int)this.slider.E();
  }
}
