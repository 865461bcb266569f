/*
 * Re-enters loginWithEmail once loginAndRun has connected, so the second call finds the socket
 * connected and sends the login instead of connecting again.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.message.Callback;

class RetryEmailLoginRunnable implements Runnable {
  final ApiClient client;
  final String username, password;
  final Callback callback;

  RetryEmailLoginRunnable(ApiClient client, String username,
                          String password, Callback callback) {
    this.client = client;

    this.username = username;
    this.password = password;
    this.callback = callback;
  }

  @Override
  public void run() {
    this.client.loginWithEmail(this.username, this.password, this.callback);
  }
}
