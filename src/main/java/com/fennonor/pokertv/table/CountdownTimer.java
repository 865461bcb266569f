/*
 * Action bar slot built from one atlas: a stretchable background at its region's size, a timer
 * image and a white left-aligned label, added in that order so each draws above the last.
 * setTimeText swaps the label's text and refits it at its fixed spot.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.PokerGame;

/**
 * Action bar slot with a label and a timer image; CountdownAction counts its label down.
 */
public class CountdownTimer extends com.badlogic.gdx.scenes.scene2d.Group {
  com.badlogic.gdx.scenes.scene2d.ui.Label timeLabel;
  private String text;
  com.badlogic.gdx.scenes.scene2d.ui.Image timerImage;

  /**
   * Holds whole seconds. setTurnState truncates the value, so 15500 ms gives 15 here while the
   * countdown gets 15.5.
   */
  long totalSeconds = 20;
  /**
   * Set back to false by TurnCountdown.setTurnState at each new turn.
   */
  boolean warningPlayed;
  private com.badlogic.gdx.scenes.scene2d.ui.Image background;

  public CountdownTimer(String fontName, String packName, String text, String regionName) {
    com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = PokerGame.getAssetService().getAtlas(packName);
    com.badlogic.gdx.graphics.g2d.TextureRegion region = atlas.findRegion(regionName);
    // Borders of one pixel on each side stay unscaled, so the background can stretch without
    // distorting its edge.
    com.badlogic.gdx.graphics.g2d.NinePatch patch = new com.badlogic.gdx.graphics.g2d.NinePatch(region, 1, 1, 1, 1);

    background = new com.badlogic.gdx.scenes.scene2d.ui.Image(new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(patch));
    background.setSize(region.getRegionWidth(), region.getRegionHeight());
    addActor(background);

    com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion timerRegion = atlas.findRegion("action_timer");
    timerImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(timerRegion);
    timerImage.setPosition(124f, 18f);
    addActor(timerImage);

    timeLabel =
            new com.badlogic.gdx.scenes.scene2d.ui.Label(text, new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(PokerGame.getAssetService().getFont(fontName), com.badlogic.gdx.graphics.Color.WHITE));
    timeLabel.setPosition(215f, 25f);
    timeLabel.setAlignment(com.badlogic.gdx.utils.Align.left);
    addActor(timeLabel);
    // Runs the same pack and placement, so the label starts sized to its first text.
    setTimeText(text);
  }

  public void setTimeText(String text) {
    this.text = text;
    timeLabel.setText(text);
    // pack sizes the label to its text, so longer text widens it rightward from x 215.
    timeLabel.pack();
    timeLabel.setPosition(215f, 25f);
    timeLabel.setAlignment(com.badlogic.gdx.utils.Align.left);
  }
}
