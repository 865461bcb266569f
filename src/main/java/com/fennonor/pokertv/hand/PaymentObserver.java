/*
 * Links the purchase system back to GameUtils. Once installed it requests a restore, and each
 * purchased or restored transaction is verified through GameUtils.handlePurchase with no callback.
 */
package com.fennonor.pokertv.hand;

import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;

final class PaymentObserver implements PurchaseObserver {

  @Override
  public void handleInstall() {
    PurchaseSystem.purchaseRestore();
  }

  @Override
  public void handlePurchase(Transaction transaction) {
    GameUtils.handlePurchase(transaction, null);
  }

  @Override
  public void handleRestore(Transaction[] transactions) {
    // Transactions are verified one after another, each blocking until its server reply arrives. A
    // failed verification throws out of the loop before later transactions run.
    for (int i = 0; i < transactions.length; i++) {
      GameUtils.handlePurchase(transactions[i], null);
    }
  }

  @Override
  public void handleInstallError(Throwable e) {
  }

  @Override
  public void handlePurchaseCanceled() {
  }

  @Override
  public void handleRestoreError(Throwable e) {
  }

  @Override
  public void handlePurchaseError(Throwable e) {
  }
}
