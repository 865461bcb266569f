package com.fennonor.pokertv.net;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class DialogCancelCallback implements Callback {
  final LoginFailureDialog parent;

  DialogCancelCallback(LoginFailureDialog dialog) {
    parent = dialog;
  }

  @Override
  public void onResult(Object object) {
    UiHelper.exitGame();
  }
}
