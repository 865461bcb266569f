/*
 * Logout choice of the login-failure dialog: it clears the stored credentials, then exits through
 * the render thread.
 */
package com.fennonor.pokertv.net;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.message.Callback;

class ForceLogoutCallback implements Callback {
  final LoginFailureDialog parent;

  ForceLogoutCallback(LoginFailureDialog loginFailureDialog) {
    parent = loginFailureDialog;
  }

  @Override
  public void onResult(Object result) {
    // Clearing first means the next autoLogin will not retry the failed email or social login.
    GameConfig.apiClient.clearCredentials();
    Gdx.app.postRunnable(new ForceLogoutRunnable(this));
  }
}
