package com.fennonor.pokertv.net;

import com.fennonor.pokertv.message.Callback;

class RetryRegisterRunnable implements Runnable {
  final ApiClient client;
  final String email, password;
  final Callback callback;

  RetryRegisterRunnable(ApiClient client, String email, String password,
                        Callback callback) {
    this.client = client;
    this.email = email;
    this.password = password;
    this.callback = callback;
  }

  @Override
  public void run() {
    this.client.registerEmail(this.email, this.password, this.callback);
  }
}
