/*
 * Runs 3 s after onPlayerResult starts the win effects. It clears the seat's result visuals and
 * action state, then hands the result to the caller's callback.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.PlayerResult;

class ResultCompleteListener implements aurelienribon.tweenengine.TweenCallback {
  final PlayerView view;
  final Callback callback;
  final PlayerResult result;

  ResultCompleteListener(PlayerView view, Callback callback, PlayerResult result) {
    this.view = view;
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void onEvent(int arg0, aurelienribon.tweenengine.BaseTween arg1) {
    view.clearResult();
    // A null callback means the seat is only cleared.
    if (callback != null) {
      callback.onResult(result);
    }
  }
}
