/*
 * Handles the reply to an email bind. On result 1 it makes the returned user current, records an
 * email login in the preferences and removes any saved Facebook token keys. The caller's callback
 * then receives the reply whatever the result.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.LoginBindRequest;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.ResultCallback;

class BindEmailCallback extends ResultCallback {
  final ApiClient client;
  final String email, password;
  final Callback callback;

  BindEmailCallback(ApiClient client, String email, String password, Callback callback) {
    this.client = client;
    this.email = email;
    this.password = password;
    this.callback = callback;
  }

  @Override
  public void onResult(BaseRequest request) {
    // The cast runs before the result check, so the request must be a LoginBindRequest even when
    // the bind failed.
    LoginBindRequest response = (LoginBindRequest) request;

    if (request.getResult() == 1) {
      // GameConfig.user is set first because Config.set reads its values from it.
      GameConfig.user = response.user;
      client.socket.setToken(response.user.token);
      Config.set(GameConfig.user);

      GameConfig.preferences.putString("login_type", "email");
      GameConfig.preferences.putString("email", email);
      GameConfig.preferences.putString("password", password);
      GameConfig.preferences.remove("fb_access_token");
      GameConfig.preferences.remove("fb_expiresAt");
      // flush writes the preference changes out at once.
      GameConfig.preferences.flush();
    }

    this.callback.onResult(response);

  }
}
