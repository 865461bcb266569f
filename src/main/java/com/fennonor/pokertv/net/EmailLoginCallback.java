/*
 * Handles the reply to loginWithEmail: it hands the response, with the entered email and password,
 * to handleLoginResponse, which saves them only on success.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.LoginRequest;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.ResultCallback;

class EmailLoginCallback extends ResultCallback {
  final ApiClient client;
  final String email;
  final String password;
  final Callback callback;

  EmailLoginCallback(ApiClient client, String email, String password, Callback callback) {
    this.client = client;
    this.email = email;
    this.password = password;
    this.callback = callback;
  }

  @Override
  public void onResult(BaseRequest request) {
    LoginRequest response = (LoginRequest) request;
    client.handleLoginResponse(response, email, password);
    this.callback.onResult(response);
  }

}
