/*
 * When its tween fires, asks the controller for the step after index of the same end-game push.
 * For example, a listener built with index 2 requests step 3.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.push.EndGamePush;

class EndGameListener implements aurelienribon.tweenengine.TweenCallback {
  final PokerTableController controller;
  final int index;
  final EndGamePush push;

  EndGameListener(PokerTableController controller, int index, EndGamePush push) {
    this.controller = controller;
    this.index = index;
    this.push = push;
  }

  @Override
  public void onEvent(int type, aurelienribon.tweenengine.BaseTween source) {
    controller.showEndGameStep(index + 1, push);
  }
}
