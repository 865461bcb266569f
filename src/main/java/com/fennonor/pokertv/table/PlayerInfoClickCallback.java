package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

/**
 * Click handler set by PlayerView. It ignores the result and opens the player info dialog.
 */
class PlayerInfoClickCallback implements Callback {
  final PlayerView view;

  PlayerInfoClickCallback(PlayerView view) {
    this.view = view;
  }

  @Override
  public void onResult(Object result) {
    view.showBonus();
  }
}
