package com.fennonor.pokertv.table;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.message.push.BetInfo;
import com.fennonor.pokertv.message.push.RequestCmdPush;

/**
 * Action bar with a label and a timer image. startTimer restarts the countdown from the table's
 * timeout.
 */
public class ActionBar extends com.badlogic.gdx.scenes.scene2d.Group {
  private com.badlogic.gdx.scenes.scene2d.ui.Label label;
  private String text;
  com.badlogic.gdx.scenes.scene2d.ui.Image timerImage;

  /**
   * Holds whole seconds. startTimer truncates the value, so 15500 ms gives 15 here while the
   * countdown gets 15.5.
   */
  long duration = 20;
  boolean timedOut;
  private com.badlogic.gdx.scenes.scene2d.ui.Image background;

  public ActionBar(String text) {
    this("poker_action_bar_fnt", "poker_table.pack", text, "action_btn2");
  }

  public ActionBar(String fontName, String packName, String text, String regionName) {
    com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = PokerGame.getAssetService().getAtlas(packName);
    com.badlogic.gdx.graphics.g2d.TextureRegion region = atlas.a(regionName);
    com.badlogic.gdx.graphics.g2d.NinePatch patch = new com.badlogic.gdx.graphics.g2d.NinePatch(region, 1, 1, 1, 1);

    background = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(patch));
    background.c(region.r(), region.s());
    b(background);

    com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion timerRegion = atlas.a("action_timer");
    timerImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(timerRegion);
    timerImage.a(124f, 18f);
    b(timerImage);

    label =
            new com.badlogic.gdx.scenes.scene2d.ui.Label(text, new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(PokerGame.getAssetService().getFont(fontName), com.badlogic.gdx.graphics.Color.WHITE));
    label.a(215f, 25f);
    label.a(8);
    b(label);
    setText(text);
  }

  public void startTimer(RequestCmdPush push, BetInfo tableData) {
    CountdownAction countdown = new CountdownAction();
    countdown.e(tableData.config.actionTimeout / 1000f);
    duration = (long) (tableData.config.actionTimeout / 1000f);
    timedOut = false;

    // reset performs this same step without starting a new countdown.
    c();
    a(countdown);
  }

  public void setText(String text) {
    this.text = text;
    label.a(text);
    label.W();
    // The constructor's placement at (215, 25) is repeated after every text change.
    label.a(215f, 25f);
    label.a(8);
  }

  public void reset() {
    c();
  }
}
