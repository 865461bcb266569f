/*
 * When its tween fires, detaches the bet counter from its parent group, ending the counter's trip
 * from the seat.
 */
package com.fennonor.pokertv.table;

class CounterRemoveListener implements aurelienribon.tweenengine.TweenCallback {
  final PlayerView view;
  final BetCounter counter;

  CounterRemoveListener(PlayerView view, BetCounter counter) {
    this.view = view;
    this.counter = counter;
  }

  @Override
  public void onEvent(int type, aurelienribon.tweenengine.BaseTween source) {
    counter.remove();
  }
}
