package com.fennonor.pokertv.hand;

import com.badlogic.gdx.pay.e;
import com.badlogic.gdx.pay.f;
import com.badlogic.gdx.pay.g;

/**
 * Every reported transaction goes through handlePurchase with no callback. The error callbacks do
 * nothing.
 */
final class PaymentObserver implements e {

  @Override
  public void a() {
    f.d();
  }

  @Override
  public void a(g transaction) {
    GameUtils.handlePurchase(transaction, null);
  }

  @Override
  public void a(g[] transactions) {
    for (int i = 0; i < transactions.length; i++) {
      GameUtils.handlePurchase(transactions[i], null);
    }
  }

  @Override
  public void a(Throwable e) {
  }

  @Override
  public void b() {
  }

  @Override
  public void b(Throwable e) {
  }

  @Override
  public void c(Throwable e) {
  }
}
