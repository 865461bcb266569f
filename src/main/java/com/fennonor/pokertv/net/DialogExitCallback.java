/*
 * Callback that quits the game whenever it fires; it never reads the result object or the stored
 * dialog.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class DialogExitCallback implements Callback {
  final LoginFailureDialog parent;

  DialogExitCallback(LoginFailureDialog dialog) {
    parent = dialog;
  }

  @Override
  public void onResult(Object object) {
    UiHelper.exitGame();
  }
}
