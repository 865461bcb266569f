/*
 * Posts the "PAYMENT_UPDATE" event on the shared EventBus, and is queued only after a successful
 * store verification.
 */
package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.event.EventBus;

final class AmazonPaymentUpdateRunnable implements Runnable {

  @Override
  public void run() {
    EventBus.getInstance().post("PAYMENT_UPDATE");
  }
}
