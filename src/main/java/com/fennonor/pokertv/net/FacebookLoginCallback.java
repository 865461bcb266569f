/*
 * Handles the reply to loginWithFacebook: after the shared handleLoginResponse, a successful
 * result stores login_type and the token with its expiry, which autoLogin later reads to reuse the
 * token until it expires.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.LoginRequest;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.ResultCallback;

class FacebookLoginCallback extends ResultCallback {
  final ApiClient client;
  final String token;
  final long expiresAt;
  final Callback callback;

  FacebookLoginCallback(ApiClient client, String token, long expiresAt, Callback callback) {
    this.client = client;
    this.token = token;
    this.expiresAt = expiresAt;
    this.callback = callback;
  }

  @Override
  public void onResult(BaseRequest request) {
    LoginRequest response = (LoginRequest) request;

    // Null credentials keep handleLoginResponse from writing the email entries.
    client.handleLoginResponse(response, null, null);

    if (response.getResult() == 1) {
      GameConfig.preferences.putString("login_type", "facebook");
      GameConfig.preferences.putString("fb_access_token", token);
      GameConfig.preferences.putLong("fb_expiresAt", expiresAt);
      GameConfig.preferences.flush();
    }

    // Reached on every result, so the caller learns of failures too.
    this.callback.onResult(response);
  }
}
