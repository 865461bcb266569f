package com.fennonor.pokertv.table;

import com.fennonor.pokertv.GameConfig;

/**
 * Deals a card to row index of seatLayout. Each row's first three entries must be Float
 * objects, or the casts throw ClassCastException.
 */
class CardMoveListener implements aurelienribon.tweenengine.TweenCallback {
  final PokerTableController controller;
  final CardBackActor card;
  final int index;

  CardMoveListener(PokerTableController controller, CardBackActor card, int index) {
    this.controller = controller;
    this.card = card;
    this.index = index;
  }

  @Override
  public void onEvent(int type, aurelienribon.tweenengine.BaseTween source) {
    controller.moveChipsTo(card, (Float) controller.seatLayout[index][0],
        (Float) controller.seatLayout[index][1], (Float) controller.seatLayout[index][2], false);
    GameConfig.playNewCard();
  }
}
