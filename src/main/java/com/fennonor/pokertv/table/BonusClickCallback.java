package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

/**
 * Click handler set by PlayerView. It ignores the result and opens the player's bonus dialog.
 */
class BonusClickCallback implements Callback {
  final PlayerView view;

  BonusClickCallback(PlayerView view) {
    this.view = view;
  }

  @Override
  public void onResult(Object result) {
    view.showPlayerInfo();
  }
}
