/*
 * Callback used by tryAutoLogin: a result of 1 starts the game, and any other result schedules
 * LoginFailureDialog with postRunnable so the dialog is built on the render thread.
 */
package com.fennonor.pokertv.net;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.g.request.LoginRequest;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class LoginResultHandler implements Callback<LoginRequest> {
  final ApiClient client;

  LoginResultHandler(ApiClient client) {
    this.client = client;
  }

  @Override
  public void onResult(final LoginRequest response) {
    if (response.getResult() == 1) {
      UiHelper.startAfterLogin();
    } else {
      Gdx.app.postRunnable(new LoginFailureDialog(this, response));
    }
  }
}
