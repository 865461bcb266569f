/*
 * Adapts a Runnable to a response callback: startGame subscribes it to WELCOME, and it runs the
 * runnable without looking at the response.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.message.Callback;

class RunnableResponseCallback implements Callback<BaseRequest> {
  final ApiClient client;
  final Runnable runnable;

  RunnableResponseCallback(ApiClient client, Runnable callback) {
    this.client = client;
    this.runnable = callback;
  }

  @Override
  public void onResult(BaseRequest response) {
    this.runnable.run();
  }
}
