package com.fennonor.pokertv.net;

import com.fennonor.pokertv.message.Callback;

class RetryFacebookLoginRunnable implements Runnable {
  final ApiClient client;
  final String username;
  final long expiresAt;
  final Callback callback;

  RetryFacebookLoginRunnable(ApiClient client, String username,
                             long expiresAt, Callback callback) {
    this.client = client;

    this.username = username;
    this.expiresAt = expiresAt;
    this.callback = callback;
  }

  @Override
  public void run() {
    this.client.loginWithFacebook(this.username, this.expiresAt, this.callback);
  }
}
