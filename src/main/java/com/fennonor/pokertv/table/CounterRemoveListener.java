package com.fennonor.pokertv.table;

/**
 * Fires at the end of showBet's move tween. It acts only on the counter; view is held but unused.
 */
class CounterRemoveListener implements b.a.h {
  final PlayerView view;
  final BetCounter counter;

  CounterRemoveListener(PlayerView view, BetCounter counter) {
    this.view = view;
    this.counter = counter;
  }

  @Override
  public void a(int arg0, b.a.a_2 arg1) {
    counter.q_();
  }
}
