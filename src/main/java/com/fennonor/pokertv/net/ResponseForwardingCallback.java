/*
 * Passes each response unchanged to the wrapped callback; wrapCallback creates it only for a
 * non-null callback, so no null check is needed here.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.message.Callback;

class ResponseForwardingCallback implements Callback<BaseRequest> {
  final ApiClient client;
  final Callback callback;

  ResponseForwardingCallback(ApiClient client, Callback callback) {
    this.client = client;
    this.callback = callback;
  }

  @Override
  public void onResult(BaseRequest response) {
    this.callback.onResult(response);
  }
}
