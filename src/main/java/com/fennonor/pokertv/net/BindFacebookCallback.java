/*
 * Handles the reply to a Facebook login-bind request. On result 1 it makes the returned user the
 * global user, gives the socket that user's token, saves the user to Config, and stores the login
 * type, Facebook token and expiry in preferences.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.LoginBindRequest;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.ResultCallback;

class BindFacebookCallback extends ResultCallback {
  final ApiClient client;
  final String token;
  final long expiresAt;
  final Callback callback;

  BindFacebookCallback(ApiClient client, String token, long expiresAt, Callback callback) {
    this.client = client;
    this.token = token;
    this.expiresAt = expiresAt;
    this.callback = callback;
  }

  @Override
  public void onResult(BaseRequest request) {
    LoginBindRequest response = (LoginBindRequest) request;

    if (request.getResult() == 1) {
      GameConfig.user = response.user;
      client.socket.setToken(response.user.token);
      Config.set(GameConfig.user);

      GameConfig.preferences.putString("login_type", "facebook");
      GameConfig.preferences.putString("fb_access_token", token);
      GameConfig.preferences.putLong("fb_expiresAt", expiresAt);
      GameConfig.preferences.flush();
    }

    // Runs for every result, after the preferences are flushed, so the wrapped callback gets the
    // reply whether the bind worked or not.
    this.callback.onResult(response);

  }
}
