/*
 * Handles the reply to loginAsGuest: on success it marks the login type as guest and removes saved
 * email and social credentials, so autoLogin retries as a guest. The response is then always
 * passed on.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.LoginRequest;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.ResultCallback;

class GuestLoginCallback extends ResultCallback {
  final ApiClient client;
  final Callback callback;

  GuestLoginCallback(ApiClient client, Callback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onResult(BaseRequest request) {
    LoginRequest response = (LoginRequest) request;

    // Null credentials keep handleLoginResponse from storing email details.
    client.handleLoginResponse(response, null, null);

    if (response.getResult() == 1) {
      GameConfig.preferences.putString("login_type", "guest");
      GameConfig.preferences.remove("email");
      GameConfig.preferences.remove("password");
      GameConfig.preferences.remove("fb_access_token");
      GameConfig.preferences.remove("fb_expiresAt");
      GameConfig.preferences.flush();
    }

    this.callback.onResult(response);

  }
}
