/*
 * When its tween fires, shows the buy-in chip amount as a bet counter, after the delay onBuyIn
 * set.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.push.BuyInPush;

class BuyInListener implements aurelienribon.tweenengine.TweenCallback {
  final PlayerView view;
  final BuyInPush buyIn;

  BuyInListener(PlayerView view, BuyInPush buyIn) {
    this.view = view;
    this.buyIn = buyIn;
  }

  @Override
  public void onEvent(int type, aurelienribon.tweenengine.BaseTween source) {
    view.showBet(buyIn.chip);
  }
}
