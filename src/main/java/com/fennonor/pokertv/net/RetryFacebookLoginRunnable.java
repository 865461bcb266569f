/*
 * Re-enters loginWithFacebook with the same token, expiry and callback after loginAndRun has
 * connected; the second call then takes the branch that sends the login request.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.message.Callback;

class RetryFacebookLoginRunnable implements Runnable {
  final ApiClient client;
  final String accessToken;
  final long expiresAt;
  final Callback callback;

  RetryFacebookLoginRunnable(ApiClient client, String accessToken,
                             long expiresAt, Callback callback) {
    this.client = client;

    this.accessToken = accessToken;
    this.expiresAt = expiresAt;
    this.callback = callback;
  }

  @Override
  public void run() {
    this.client.loginWithFacebook(this.accessToken, this.expiresAt, this.callback);
  }
}
