/*
 * Closes the game when the 501 message shown by LoginFailureDialog is acknowledged, ignoring the
 * result passed in.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class DialogOkCallback implements Callback {
  final LoginFailureDialog parent;

  DialogOkCallback(LoginFailureDialog loginFailureDialog) {
    parent = loginFailureDialog;
  }

  @Override
  public void onResult(Object object) {
    UiHelper.exitGame();
  }
}
