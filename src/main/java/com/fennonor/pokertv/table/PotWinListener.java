/*
 * Shows the winnings as a bet counter. onPlayerResult schedules it 0.6 s after the pot transfer,
 * and only when result.win is above zero.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.push.PlayerResult;

class PotWinListener implements aurelienribon.tweenengine.TweenCallback {
  final PlayerView view;
  final PlayerResult result;

  PotWinListener(PlayerView view, PlayerResult result) {
    this.view = view;
    this.result = result;
  }

  @Override
  public void onEvent(int arg0, aurelienribon.tweenengine.BaseTween arg1) {
    view.showBet(result.win);
  }
}
