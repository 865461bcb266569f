package com.fennonor.pokertv.table;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.hand.ColorUtils;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.hand.RequestQueue;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.AntePush;
import com.fennonor.pokertv.message.push.BetInfo;
import com.fennonor.pokertv.message.push.BuyInPush;
import com.fennonor.pokertv.message.push.PlayerActionPush;
import com.fennonor.pokertv.message.push.PlayerResult;
import com.fennonor.pokertv.message.push.RequestAntePush;
import com.fennonor.pokertv.message.push.RequestCmdPush;
import com.fennonor.pokertv.message.push.SeatPlayer;
import com.fennonor.pokertv.screens.TableScreen;

/**
 * Seat widget for one SeatPlayer. Incoming pushes are written straight into the player's fields:
 * tableId holds the displayed stack, status the latest chip amount, flags the running total, and
 * rank whether the seat is active.
 */
public class PlayerView extends MenuItem {
  protected com.badlogic.gdx.scenes.scene2d.ui.Image winImage1;
  protected SeatPlayer player;
  protected com.badlogic.gdx.scenes.scene2d.ui.Image win2Image, actionPopImage, selectedImage,
      avatarImage, avatarGlow, callButtonImage;
  protected TimerProgressImage timer;
  protected com.badlogic.gdx.d.RichLabel nameLabel;
  protected com.badlogic.gdx.scenes.scene2d.ui.Label actionLabel, chipsLabel;
  public TableScreen screen;

  /**
   * Builds every seat layer up front and then sets the state from player.rank. Rank 0 starts
   * inactive. Rank 2 also starts the action timer at once.
   */
  public PlayerView(TableScreen screen, SeatPlayer player) {
    this.screen = screen;
    this.player = player;
    com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = screen.getResources().getAtlas("poker_table.pack");

    // seat bg
    {
      com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = atlas.findRegion("player_selected");
      selectedImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
      selectedImage.setPosition(-26f, -25f);
      selectedImage.setVisible(false);
      addActor(selectedImage);

      actionPopImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("player_action_pop"));
      actionPopImage.setPosition(-26f, -25f);
      actionPopImage.setOrigin(1);
      addActor(actionPopImage);
      actionPopImage.setVisible(false);

      region = atlas.findRegion("player_avatar_bg");
      com.badlogic.gdx.scenes.scene2d.ui.Image bgImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
      setSize(bgImage.getWidth(), bgImage.getHeight());
      setOrigin(1);

      region = atlas.findRegion("player_win2");
      win2Image = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
      win2Image.setPosition(bgImage.getWidth() / 2, bgImage.getHeight() / 2, 1);
      win2Image.setOrigin(1);
      addActor(win2Image);
      win2Image.setVisible(false);

      addActor(bgImage);

      avatarImage = new com.badlogic.gdx.scenes.scene2d.ui.Image();
      addActor(avatarImage);
    }

    // seat glow
    {
      com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = atlas.findRegion("player_avatar_bg2");
      avatarGlow = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
      avatarGlow.getColor().a = 0.5f;
      addActor(avatarGlow);
    }

    // timer
    {
      timer = new TimerProgressImage();
      timer.setScaleX(-1f);
      timer.setPosition(timer.getWidth() + 120, 119f, 1);
      addActor(timer);
      timer.setOverlay(actionPopImage);
    }

    // action selected button
    {
      com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = atlas.findRegion("player_action_call");
      callButtonImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
      callButtonImage.setPosition(43.5f, 194f);
      callButtonImage.setColor(ColorUtils.parseHex("#ffcd1e"));
      callButtonImage.setColor(ColorUtils.parseHex("#ff0000"));
      addActor(callButtonImage);
    }

    // name bg
    {
      com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = atlas.findRegion("player_name_bg");
      com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
      image.setPosition(120f, 45f, 1);
      addActor(image);
    }
    // chips bg
    {
      com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = atlas.findRegion("player_chips_bg");
      com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
      image.setPosition(120f, -1f, 1);
      addActor(image);
    }

    // name

    com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle nameStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
    nameStyle.font = screen.chipsFont;

    nameLabel = new com.badlogic.gdx.d.RichLabel();
    nameLabel.setFontSize(30);
    addActor(nameLabel);

    // chips
    {
      com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle chipsStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
      chipsStyle.font = screen.getResources().getFont("chips_fnt");
      actionLabel =
          new com.badlogic.gdx.scenes.scene2d.ui.Label("CALL",
              new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(screen.getResources().getFont("poker_action_fnt"),
                  ColorUtils.parseHex("#044d62")));
      chipsLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label("$99", chipsStyle);
      actionLabel.setPosition(120f, 219f, 1);
      addActor(actionLabel);
      addActor(chipsLabel);
    }

    callButtonImage.setVisible(false);
    actionLabel.setVisible(false);

    // winner 1
    {
      com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion region = atlas.findRegion("player_win1");
      winImage1 = new com.badlogic.gdx.scenes.scene2d.ui.Image(region);
      winImage1.setPosition(120f, -12f, 1);
      addActor(winImage1);
      winImage1.setVisible(false);
    }

    hideAction();
    updateName();
    if (player == null || player.rank == 0) {
      setActive(false);
    } else {
      // This check must come before setActive(true), because setActive overwrites rank with 1.
      if (player.rank == 2) {
        // onRequestCmd never reads its push argument, so null is accepted here. Only the tableData
        // timeout is used.
        onRequestCmd(null, screen.tableData);
      }
      setActive(true);
    }

    setConfirmListener(new PlayerInfoClickCallback(this));
  }

  /**
   * Runs each time this seat is asked to act, before the countdown shows. The looping sequence is
   * rebuilt every time.
   */
  private void playActionPop() {
    actionPopImage.setVisible(true);
    actionPopImage.clearActions();
    com.badlogic.gdx.scenes.scene2d.actions.SequenceAction seq = new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction();
    com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction s1 = new com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction();
    s1.setDuration(0.6f);
    s1.setScale(1.15f);

    com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction s2 = new com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction();
    s2.setDuration(0.6f);
    s2.setScale(0.95f);

    seq.addAction(s1);
    seq.addAction(s2);
    com.badlogic.gdx.scenes.scene2d.actions.RepeatAction rep = new com.badlogic.gdx.scenes.scene2d.actions.RepeatAction();
    rep.setCount(-1);
    rep.setAction(seq);
    actionPopImage.addAction(rep);
  }

  /**
   * The HTTP response can arrive off the render thread, so texture creation is posted to the
   * libGDX application thread.
   */
  void loadAvatar(byte[] imageData) {
    Gdx.app.postRunnable(new AvatarLoadRunnable(this, imageData));
  }

  @Override
  public void blur2() {
    super.blur2();
    selectedImage.setVisible(false);
  }

  public void showBonus() {
    if (player != null) {
      UiHelper.showPlayerInfo(getStage(), player.uid);
    }
  }

  public boolean isActive() {
    return player != null && player.rank != 0;
  }

  /**
   * Does nothing for an empty seat. Otherwise it also refreshes the chip label.
   */
  public void updateName() {
    if (player != null) {
      String name = player.name;
      nameLabel.setText(name);
      // cut the name to the share of characters that fits into 170 px
      if (nameLabel.getWidth() > 170) {
        // Keeps a proportional share of the characters. For example, a 20-character name measured
        // at 340 px keeps 170 / 340 * 20 = 10 characters. With uneven glyph widths the result can
        // still differ slightly from 170 px.
        name = name.substring(0, (int) (170f / nameLabel.getWidth() * name.length()));
        nameLabel.setText(name);
      }
      // The bold markup is added after measuring, so the width check above is made on the plain
      // text.
      nameLabel.setText("[bold:" + name + "]");
      nameLabel.setPosition(117f, 50f, 1);
      updateChips();
    }
  }

  /**
   * Expects a non-null player, since tableId is read without a check.
   */
  public void updateChips() {
    chipsLabel.setText(GameUtils.formatDollars(player.tableId));
    chipsLabel.pack();
    chipsLabel.setPosition(119f, -2f, 1);
  }

  public SeatPlayer getSeatPlayer() {
    return player;
  }

  /**
   * Clears the per-hand chip fields. The player must be non-null.
   */
  public void reset() {
    setActive(false);
    player.status = 0;
    player.flags = 0;
    hideAction();
  }

  public void hideAction() {
    timer.stopAnimation();
    actionPopImage.setVisible(false);
    actionPopImage.clearActions();
  }

  /**
   * Called by ResultCompleteListener when the result display ends. Clears the win images, the
   * action label and the per-hand chip fields.
   */
  public void clearResult() {
    win2Image.clearActions();
    win2Image.setVisible(false);
    winImage1.setVisible(false);
    actionLabel.setVisible(false);
    callButtonImage.setVisible(false);
    player.status = 0;
    player.flags = 0;
    hideAction();
  }

  /**
   * The response goes through AvatarResponseCallback into loadAvatar. Only uids above zero are
   * requested.
   */
  public void openFacebook() {
    if (player != null && player.uid > 0) {
      RequestQueue.getInstance().submitRequest(GameUtils.getAvatarUrl(player.uid), new AvatarResponseCallback(this), null);
    }
  }

  /**
   * Target point for the chips moved to this seat in onPlayerResult.
   */
  public com.badlogic.gdx.math.Vector2 getCenter() {
    return new com.badlogic.gdx.math.Vector2(getX() + getWidth() / 2f, getY() + getHeight() / 2f);
  }

  /**
   * The counter is added to screen.groupBetCounters rather than to this view, so it can travel beyond the
   * seat. CounterRemoveListener acts on it when the move tween fires.
   */
  public void showBet(int chips) {
    BetCounter counter = new BetCounter(chips);
    counter.getColor().a = 0.9f;
    counter.setPosition(chipsLabel.getX(), chipsLabel.getY());
    com.badlogic.gdx.math.Vector2 pos1 =
        localToParentCoordinates(new com.badlogic.gdx.math.Vector2(chipsLabel.getX(), chipsLabel.getY()));
    counter.setPosition(pos1.x, pos1.y);

    com.badlogic.gdx.math.Vector2 pos2 =
        localToStageCoordinates(new com.badlogic.gdx.math.Vector2(chipsLabel.getX(), actionLabel.getY()));

    screen.groupBetCounters.addActor(counter);
    aurelienribon.tweenengine.Tween seq =
        aurelienribon.tweenengine.Tween.to(counter, 1, 2f).target(pos2.x, pos2.y)
            .setCallback(new CounterRemoveListener(this, counter)).setCallbackTriggers(8);
    seq.start(TableScreen.tweenManager);
    aurelienribon.tweenengine.Tween.to(counter, 20 / 4, 2f).target(0f).start(TableScreen.tweenManager);
  }

  /**
   * cmd codes: 1 Fold, 2 Check, 3 Raise, 4 Call, 5 Bet, 6 All in. Any other code keeps the
   * previous label text. Colours are reset first so a previous fold's red does not carry over.
   */
  public void onPlayerAction(PlayerActionPush push) {
    hideAction();
    callButtonImage.setColor(ColorUtils.parseHex("#ffcd1e"));
    actionLabel.getStyle().fontColor = ColorUtils.parseHex("#044d62");
    switch (push.cmd) {
      case 1:
        actionLabel.setText("Fold");
        actionLabel.getStyle().fontColor = com.badlogic.gdx.graphics.Color.WHITE;
        actionLabel.setVisible(true);
        actionLabel.pack();
        callButtonImage.setColor(ColorUtils.parseHex("#ff0000"));
        // Folding marks the seat inactive (rank 0).
        setActive(false);
        GameConfig.playFold();
        break;
      case 4:
        actionLabel.setText("Call");
        actionLabel.setVisible(true);
        actionLabel.pack();
        GameConfig.playBet();
        break;
      case 2:
        actionLabel.setText("Check");
        actionLabel.setVisible(true);
        actionLabel.pack();
        GameConfig.playCheck();
        break;
      case 3:
        actionLabel.setText("Raise");
        actionLabel.setVisible(true);
        actionLabel.pack();
        GameConfig.playBet();
        break;
      case 6:
        actionLabel.setText("All in");
        actionLabel.setVisible(true);
        actionLabel.pack();
        GameConfig.playBet();
        break;
      case 5:
        actionLabel.setText("Bet");
        actionLabel.setVisible(true);
        actionLabel.pack();
        GameConfig.playBet();
        break;
    }
    callButtonImage.setVisible(actionLabel.isVisible());
    // push.chip replaces status, and flags grows by the difference. For example, status 20 and
    // chip 50 adds 30 to flags.
    int amount = push.chip - player.status;
    player.flags += amount;
    player.status = push.chip;
    player.tableId = (int) push.leftChip;
    actionLabel.setPosition(120f, 219f, 1);

    updateChips();
  }

  /**
   * Unlike onPlayerAction, this overwrites flags instead of adding to it. The chip amount is taken
   * off tableId locally.
   */
  public void onAnte(AntePush push) {
    hideAction();
    player.status = (int) push.chip;
    player.tableId = (int) (player.tableId - push.chip);
    player.flags = (int) push.chip;
    callButtonImage.setColor(ColorUtils.parseHex("#ffcd1e"));
    actionLabel.getStyle().fontColor = ColorUtils.parseHex("#044d62");

    // type 1 shows small blind and type 2 big blind. Other types still deduct chips but leave the
    // label as it was.
    if (push.type == 1) {
      actionLabel.setText("SM. Blind");
      actionLabel.pack();
      callButtonImage.setVisible(true);
      actionLabel.setVisible(true);
    } else if (push.type == 2) {
      actionLabel.setText("Big Blind");
      actionLabel.pack();
      callButtonImage.setVisible(true);
      actionLabel.setVisible(true);
      // An "ante" marker on a big blind replaces the big-blind text.
      if (push.ante != null && push.ante.equals("ante")) {
        actionLabel.setText("Ante Blind");
        actionLabel.pack();
      }
    }
    GameConfig.playBet();
    callButtonImage.setColor(ColorUtils.parseHex("#ffcd1e"));
    callButtonImage.setVisible(actionLabel.isVisible());
    actionLabel.setPosition(120f, 219f, 1);
    updateChips();
  }

  /**
   * Sets the stack directly from push.chip. When the table animates, the bet display is deferred
   * through BuyInListener; otherwise it shows at once.
   */
  public void onBuyIn(final BuyInPush push) {
    player.tableId = push.chip;
    player.coin = push.coin;
    updateName();
    updateChips();

    if (screen.tableManager.animating) {
      aurelienribon.tweenengine.Tween action =
          aurelienribon.tweenengine.Tween.call(new BuyInListener(this, push)).delay(0.7f);
      action.start(TableScreen.tweenManager);
    } else {
      showBet(push.chip);
    }
  }

  /**
   * Takes result.win out of the pot label and sets the stack to leftChip. The seat is cleared
   * later by ResultCompleteListener, which always runs, even when win is zero. callback may be
   * null.
   */
  public void onPlayerResult(PlayerResult result, Callback callback) {
    screen.potPile.transferTo(screen.groupChips, result.win, getCenter());
    screen.potLabel.setAmount(screen.potLabel.getAmount() - result.win);
    GameConfig.playMoveChips();

    player.tableId = result.leftChip;
    player.status = 0;

    win2Image.clearActions();
    com.badlogic.gdx.scenes.scene2d.actions.RotateByAction rot = new com.badlogic.gdx.scenes.scene2d.actions.RotateByAction();
    rot.setDuration(5f);
    rot.setAmount(360f);
    com.badlogic.gdx.scenes.scene2d.actions.RepeatAction rep = new com.badlogic.gdx.scenes.scene2d.actions.RepeatAction();
    rep.setCount(-1);
    rep.setAction(rot);
    win2Image.addAction(rep);
    win2Image.setVisible(true);
    winImage1.setVisible(true);

    // Only a positive win shows an amount next to the seat.
    if (result.win > 0) {
      aurelienribon.tweenengine.Tween.call(new PotWinListener(this, result)).delay(0.6f).start(TableScreen.tweenManager);
    }

    aurelienribon.tweenengine.Tween.call(new ResultCompleteListener(this, callback, result)).delay(3f)
        .start(TableScreen.tweenManager);
    updateChips();
  }

  /**
   * push is never read. The timeout is converted from milliseconds, so 15000 becomes 15.
   */
  public void onRequestCmd(RequestCmdPush push, BetInfo tableData) {
    hideAction();
    timer.setProgress((float) tableData.info.speed / 1000);
    timer.startAnimation();
    actionLabel.setVisible(false);
    callButtonImage.setVisible(false);
    playActionPop();
  }

  public void onRequestAnte(RequestAntePush push) {
    hideAction();
    // push.time is passed without scaling.
    timer.setProgress(push.time);
    timer.startAnimation();
    playActionPop();
    setActive(true);
  }

  /**
   * rank 1 means active and 0 inactive. Either value replaces a rank of 2.
   */
  public void setActive(boolean active) {
    if (active) {
      player.rank = 1;
      avatarGlow.setVisible(false);
      getColor().a = 1;
    } else {
      // An empty seat (no player) has no rank to clear.
      if (player != null) {
        player.rank = 0;
      }
      avatarGlow.setVisible(true);
      getColor().a = 0.8f;
    }
  }

  /**
   * Pairs with blur2, which reverses this selection image.
   */
  @Override
  public void focus2() {
    super.focus2();
    selectedImage.setVisible(true);
  }
}
