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
  protected com.badlogic.gdx.g.a.b.f winImage1;
  protected SeatPlayer player;
  protected com.badlogic.gdx.g.a.b.f win2Image, actionPopImage, selectedImage,
      avatarImage, avatarGlow, callButtonImage;
  protected TimerProgressImage timer;
  protected com.badlogic.gdx.d.a_2 nameLabel;
  protected com.badlogic.gdx.g.a.b.g actionLabel, chipsLabel;
  public TableScreen screen;

  /**
   * Builds every seat layer up front and then sets the state from player.rank. Rank 0 starts
   * inactive. Rank 2 also starts the action timer at once.
   */
  public PlayerView(TableScreen screen, SeatPlayer player) {
    this.screen = screen;
    this.player = player;
    com.badlogic.gdx.graphics.g2d.ak atlas = screen.getResources().getAtlas("poker_table.pack");

    // seat bg
    {
      com.badlogic.gdx.graphics.g2d.am region = atlas.a("player_selected");
      selectedImage = new com.badlogic.gdx.g.a.b.f(region);
      selectedImage.a(-26f, -25f);
      selectedImage.a(false);
      b(selectedImage);

      actionPopImage = new com.badlogic.gdx.g.a.b.f(atlas.a("player_action_pop"));
      actionPopImage.a(-26f, -25f);
      actionPopImage.d(1);
      b(actionPopImage);
      actionPopImage.a(false);

      region = atlas.a("player_avatar_bg");
      com.badlogic.gdx.g.a.b.f bgImage = new com.badlogic.gdx.g.a.b.f(region);
      c(bgImage.n(), bgImage.o());
      d(1);

      region = atlas.a("player_win2");
      win2Image = new com.badlogic.gdx.g.a.b.f(region);
      win2Image.a(bgImage.n() / 2, bgImage.o() / 2, 1);
      win2Image.d(1);
      b(win2Image);
      win2Image.a(false);

      b(bgImage);

      avatarImage = new com.badlogic.gdx.g.a.b.f();
      b(avatarImage);
    }

    // seat glow
    {
      com.badlogic.gdx.graphics.g2d.am region = atlas.a("player_avatar_bg2");
      avatarGlow = new com.badlogic.gdx.g.a.b.f(region);
      avatarGlow.x().L = 0.5f;
      b(avatarGlow);
    }

    // timer
    {
      timer = new TimerProgressImage();
      timer.g(-1f);
      timer.a(timer.n() + 120, 119f, 1);
      b(timer);
      timer.a(actionPopImage);
    }

    // action selected button
    {
      com.badlogic.gdx.graphics.g2d.am region = atlas.a("player_action_call");
      callButtonImage = new com.badlogic.gdx.g.a.b.f(region);
      callButtonImage.a(43.5f, 194f);
      callButtonImage.a(ColorUtils.parseHex("#ffcd1e"));
      callButtonImage.a(ColorUtils.parseHex("#ff0000"));
      b(callButtonImage);
    }

    // name bg
    {
      com.badlogic.gdx.graphics.g2d.am region = atlas.a("player_name_bg");
      com.badlogic.gdx.g.a.b.f image = new com.badlogic.gdx.g.a.b.f(region);
      image.a(120f, 45f, 1);
      b(image);
    }
    // chips bg
    {
      com.badlogic.gdx.graphics.g2d.am region = atlas.a("player_chips_bg");
      com.badlogic.gdx.g.a.b.f image = new com.badlogic.gdx.g.a.b.f(region);
      image.a(120f, -1f, 1);
      b(image);
    }

    // name

    com.badlogic.gdx.g.a.b.h nameStyle = new com.badlogic.gdx.g.a.b.h();
    nameStyle.a = screen.chipsFont;

    nameLabel = new com.badlogic.gdx.d.a_2();
    nameLabel.a(30);
    b(nameLabel);

    // chips
    {
      com.badlogic.gdx.g.a.b.h chipsStyle = new com.badlogic.gdx.g.a.b.h();
      chipsStyle.a = screen.getResources().getFont("chips_fnt");
      actionLabel =
          new com.badlogic.gdx.g.a.b.g("CALL",
              new com.badlogic.gdx.g.a.b.h(screen.getResources().getFont("poker_action_fnt"),
                  ColorUtils.parseHex("#044d62")));
      chipsLabel = new com.badlogic.gdx.g.a.b.g("$99", chipsStyle);
      actionLabel.a(120f, 219f, 1);
      b(actionLabel);
      b(chipsLabel);
    }

    callButtonImage.a(false);
    actionLabel.a(false);

    // winner 1
    {
      com.badlogic.gdx.graphics.g2d.am region = atlas.a("player_win1");
      winImage1 = new com.badlogic.gdx.g.a.b.f(region);
      winImage1.a(120f, -12f, 1);
      b(winImage1);
      winImage1.a(false);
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

    setCallback(new BonusClickCallback(this));
  }

  /**
   * Runs each time this seat is asked to act, before the countdown shows. The looping sequence is
   * rebuilt every time.
   */
  private void playActionPop() {
    actionPopImage.a(true);
    actionPopImage.c();
    com.badlogic.gdx.g.a.a.j seq = new com.badlogic.gdx.g.a.a.j();
    com.badlogic.gdx.g.a.a.i s1 = new com.badlogic.gdx.g.a.a.i();
    s1.e(0.6f);
    s1.c(1.15f);

    com.badlogic.gdx.g.a.a.i s2 = new com.badlogic.gdx.g.a.a.i();
    s2.e(0.6f);
    s2.c(0.95f);

    seq.a(s1);
    seq.a(s2);
    com.badlogic.gdx.g.a.a.g rep = new com.badlogic.gdx.g.a.a.g();
    rep.a(-1);
    rep.a(seq);
    actionPopImage.a(rep);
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
    selectedImage.a(false);
  }

  public void showBonus() {
    if (player != null) {
      UiHelper.showBonusDialog(f(), player.uid);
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
      nameLabel.a(name);
      // cut the name to the share of characters that fits into 170 px
      if (nameLabel.n() > 170) {
        // Keeps a proportional share of the characters. For example, a 20-character name measured
        // at 340 px keeps 170 / 340 * 20 = 10 characters. With uneven glyph widths the result can
        // still differ slightly from 170 px.
        name = name.substring(0, (int) (170f / nameLabel.n() * name.length()));
        nameLabel.a(name);
      }
      // The bold markup is added after measuring, so the width check above is made on the plain
      // text.
      nameLabel.a("[bold:" + name + "]");
      nameLabel.a(117f, 50f, 1);
      updateChips();
    }
  }

  /**
   * Expects a non-null player, since tableId is read without a check.
   */
  public void updateChips() {
    chipsLabel.a(GameUtils.formatDollars(player.tableId));
    chipsLabel.W();
    chipsLabel.a(119f, -2f, 1);
  }

  public SeatPlayer getPlayer() {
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
    timer.F();
    actionPopImage.a(false);
    actionPopImage.c();
  }

  /**
   * Called by ResultCompleteListener when the result display ends. Clears the win images, the
   * action label and the per-hand chip fields.
   */
  public void clearResult() {
    win2Image.c();
    win2Image.a(false);
    winImage1.a(false);
    actionLabel.a(false);
    callButtonImage.a(false);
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
      RequestQueue.getInstance().submitRequest(GameUtils.getFacebookUrl(player.uid), new AvatarResponseCallback(this), null);
    }
  }

  /**
   * Target point for the chips moved to this seat in onPlayerResult.
   */
  public com.badlogic.gdx.math.ao getCenter() {
    return new com.badlogic.gdx.math.ao(u_() + n() / 2f, m() + o() / 2f);
  }

  /**
   * The counter is added to screen.groupChat rather than to this view, so it can travel beyond the
   * seat. CounterRemoveListener acts on it when the move tween fires.
   */
  public void showBet(int chips) {
    BetCounter counter = new BetCounter(chips);
    counter.x().L = 0.9f;
    counter.a(chipsLabel.u_(), chipsLabel.m());
    com.badlogic.gdx.math.ao pos1 =
        c(new com.badlogic.gdx.math.ao(chipsLabel.u_(), chipsLabel.m()));
    counter.a(pos1.d, pos1.e);

    com.badlogic.gdx.math.ao pos2 =
        b(new com.badlogic.gdx.math.ao(chipsLabel.u_(), actionLabel.m()));

    screen.groupChat.b(counter);
    b.a.d seq =
        b.a.d.a(counter, 1, 2f).a(pos2.d, pos2.e)
            .a(new CounterRemoveListener(this, counter)).a(8);
    seq.a(TableScreen.registry);
    b.a.d.a(counter, 20 / 4, 2f).c(0f).a(TableScreen.registry);
  }

  /**
   * cmd codes: 1 Fold, 2 Check, 3 Raise, 4 Call, 5 Bet, 6 All in. Any other code keeps the
   * previous label text. Colours are reset first so a previous fold's red does not carry over.
   */
  public void onPlayerAction(PlayerActionPush push) {
    hideAction();
    callButtonImage.a(ColorUtils.parseHex("#ffcd1e"));
    actionLabel.h().b = ColorUtils.parseHex("#044d62");
    switch (push.cmd) {
      case 1:
        actionLabel.a("Fold");
        actionLabel.h().b = com.badlogic.gdx.graphics.b_2.c;
        actionLabel.a(true);
        actionLabel.W();
        callButtonImage.a(ColorUtils.parseHex("#ff0000"));
        // Folding marks the seat inactive (rank 0).
        setActive(false);
        GameConfig.playFold();
        break;
      case 4:
        actionLabel.a("Call");
        actionLabel.a(true);
        actionLabel.W();
        GameConfig.playBet();
        break;
      case 2:
        actionLabel.a("Check");
        actionLabel.a(true);
        actionLabel.W();
        GameConfig.playCheck();
        break;
      case 3:
        actionLabel.a("Raise");
        actionLabel.a(true);
        actionLabel.W();
        GameConfig.playBet();
        break;
      case 6:
        actionLabel.a("All in");
        actionLabel.a(true);
        actionLabel.W();
        GameConfig.playBet();
        break;
      case 5:
        actionLabel.a("Bet");
        actionLabel.a(true);
        actionLabel.W();
        GameConfig.playBet();
        break;
    }
    callButtonImage.a(actionLabel.k());
    // push.chip replaces status, and flags grows by the difference. For example, status 20 and
    // chip 50 adds 30 to flags.
    int amount = push.chip - player.status;
    player.flags += amount;
    player.status = push.chip;
    player.tableId = (int) push.leftChip;
    actionLabel.a(120f, 219f, 1);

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
    callButtonImage.a(ColorUtils.parseHex("#ffcd1e"));
    actionLabel.h().b = ColorUtils.parseHex("#044d62");

    // type 1 shows small blind and type 2 big blind. Other types still deduct chips but leave the
    // label as it was.
    if (push.type == 1) {
      actionLabel.a("SM. Blind");
      actionLabel.W();
      callButtonImage.a(true);
      actionLabel.a(true);
    } else if (push.type == 2) {
      actionLabel.a("Big Blind");
      actionLabel.W();
      callButtonImage.a(true);
      actionLabel.a(true);
      // An "ante" marker on a big blind replaces the big-blind text.
      if (push.ante != null && push.ante.equals("ante")) {
        actionLabel.a("Ante Blind");
        actionLabel.W();
      }
    }
    GameConfig.playBet();
    callButtonImage.a(ColorUtils.parseHex("#ffcd1e"));
    callButtonImage.a(actionLabel.k());
    actionLabel.a(120f, 219f, 1);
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

    if (screen.tableManager.animated) {
      b.a.d action =
          b.a.d.b(new BuyInListener(this, push)).a(0.7f);
      action.a(TableScreen.registry);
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
    screen.seatChip.moveChips(screen.groupChips, result.win, getCenter());
    screen.potLabel.setAmount(screen.potLabel.getAmount() - result.win);
    GameConfig.playMoveChips();

    player.tableId = result.leftChip;
    player.status = 0;

    win2Image.c();
    com.badlogic.gdx.g.a.a.h rot = new com.badlogic.gdx.g.a.a.h();
    rot.e(5f);
    rot.d(360f);
    com.badlogic.gdx.g.a.a.g rep = new com.badlogic.gdx.g.a.a.g();
    rep.a(-1);
    rep.a(rot);
    win2Image.a(rep);
    win2Image.a(true);
    winImage1.a(true);

    // Only a positive win shows an amount next to the seat.
    if (result.win > 0) {
      b.a.d.b(new PotWinListener(this, result)).a(0.6f).a(TableScreen.registry);
    }

    b.a.d.b(new ResultCompleteListener(this, callback, result)).a(3f)
        .a(TableScreen.registry);
    updateChips();
  }

  /**
   * push is never read. The timeout is converted from milliseconds, so 15000 becomes 15.
   */
  public void onRequestCmd(RequestCmdPush push, BetInfo tableData) {
    hideAction();
    timer.a((float) tableData.config.actionTimeout / 1000);
    timer.E();
    actionLabel.a(false);
    callButtonImage.a(false);
    playActionPop();
  }

  public void onRequestAnte(RequestAntePush push) {
    hideAction();
    // push.time is passed without scaling.
    timer.a(push.time);
    timer.E();
    playActionPop();
    setActive(true);
  }

  /**
   * rank 1 means active and 0 inactive. Either value replaces a rank of 2.
   */
  public void setActive(boolean active) {
    if (active) {
      player.rank = 1;
      avatarGlow.a(false);
      x().L = 1;
    } else {
      player.rank = 0;
      avatarGlow.a(true);
      x().L = 0.8f;
    }
  }

  /**
   * Pairs with blur2, which reverses this selection image.
   */
  @Override
  public void focus2() {
    super.focus2();
    selectedImage.a(true);
  }
}
