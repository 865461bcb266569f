/*
 * Builds a vertical bet slider from the table atlas, with a chip icon and a dollar label that
 * follow the knob. setBetRange loads the allowed minimum, maximum and step, and increaseBet,
 * decreaseBet or a drag then move the value, which getBetValue reads back as an int. Each value
 * change reaches updateChipLabel through BetSliderListener and through the needsUpdate flag, which
 * draw checks after the slider has drawn, so the chip is placed again once the knob position is
 * current.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.message.push.RequestCmdPush;

public class BetSlider extends Group {

  private Image chipBackground;
  private Label amountLabel;
  private ScalableCardImage knobBefore;
  private Image chipIcon;
  private ChipSlider slider;
  private RequestCmdPush range;
  /**
   * Set on each value change and cleared by updateChipLabel; while it is true, the next draw
   * places the chip and label again.
   */
  boolean needsUpdate;

  public BetSlider() {
    TextureAtlas packedAtlas = PokerGame.getAssetService().getAtlas("poker_table.pack");

    Sprite sprite = packedAtlas.createSprite("bet_slider_bg");
    this.addActor(new Image(sprite));
    // The actor takes the size of the background sprite.
    this.setSize(sprite.getWidth(), sprite.getHeight());

    sprite = packedAtlas.createSprite("bet_slider_chip_bg");
    this.chipBackground = new Image(sprite);

    LabelStyle style = new LabelStyle();
    style.font = PokerGame.getAssetService().getFont("bet_slider_font");
    style.fontColor = ColorUtils.parseHex("#044d62");
    this.amountLabel = new Label("0", style);

    this.chipIcon = new Image(packedAtlas.createSprite("bet_slider_chip_bg"));

    SliderStyle sliderStyle = new SliderStyle();
    sliderStyle.knob = new TextureRegionDrawable(packedAtlas.findRegion("poker_bet_k2"));

    Sprite trackSprite = new Sprite(packedAtlas.findRegion("poker_bet_k1"));
      trackSprite.setColor(ColorUtils.parseHex("#3bd8dc"));
    sliderStyle.background = new SpriteDrawable(trackSprite);

    Sprite knobBeforeSprite = new Sprite(packedAtlas.findRegion("poker_bet_k1"));
    knobBeforeSprite.setColor(ColorUtils.parseHex("#ffcd1e"));
    this.knobBefore = new ScalableCardImage(knobBeforeSprite);
    sliderStyle.knobBefore = this.knobBefore;

    this.slider = new ChipSlider(0F, 100F, 1F, true, sliderStyle);
    this.slider.setHeight(trackSprite.getHeight());
    this.slider.setPosition(133F, 101F);

    this.addActor(this.slider);
    this.addActor(this.chipIcon);
    this.addActor(this.amountLabel);

    this.slider.addListener(new BetSliderListener(this));
  }

  // keeps the chip and its amount label next to the slider knob
  final void updateChipLabel() {
    this.needsUpdate = false;
    // The knob offset runs along the vertical track, so the chip rises with the value; with the
    // slider at x 133 and a chip 60 wide, the chip's x is 133 - 30 + 42 = 145.
    this.chipIcon.setPosition(this.slider.getX() - this.chipIcon.getWidth() / 2.0F + 42.0F, this.slider.getY() + this.slider.getKnobOffset() + this.chipIcon.getHeight() / 2.0F);
    this.amountLabel.setText(GameUtils.formatDollars((int)this.slider.getValue()));
    // pack sizes the label to the new text before it is centred, so a longer amount stays centred
    // on the chip, 8 above the chip's middle.
    this.amountLabel.pack();
    this.amountLabel.setPosition(this.chipIcon.getX() + this.chipIcon.getWidth() / 2.0F, this.chipIcon.getY() + this.chipIcon.getHeight() / 2.0F + 8.0F, com.badlogic.gdx.utils.Align.center);

  }

  public void increaseBet() {
    this.needsUpdate = true;
    // Slider.setValue clamps to the range and snaps to the step, so a press at the maximum leaves
    // the value as it is and fires no change event.
    this.slider.setValue(this.slider.getValue() + this.slider.getStepSize());
  }

  public void decreaseBet() {
    this.needsUpdate = true;
    this.slider.setValue(this.slider.getValue() - this.slider.getStepSize());
  }

  @Override
  protected void setStage(Stage stage) {
    super.setStage(stage);
    this.knobBefore.setStage(stage);
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Drawing the children first lets the slider work out its knob position, which updateChipLabel
    // reads.
    super.draw(batch, parentAlpha);
    if(needsUpdate) {
      this.updateChipLabel();
    }
  }

  public void setBetRange(RequestCmdPush range, int step) {
    this.range = range;
    this.slider.setRange((float)range.min, (float)range.max);
    this.slider.setStepSize((float)step);
    // The range is set before the value, so the minimum is accepted under the new bounds; each new
    // range starts the bet at its minimum.
    this.slider.setValue((float)range.min);
  }

  public int getBetValue() {
    return (int)this.slider.getValue();
  }
}
