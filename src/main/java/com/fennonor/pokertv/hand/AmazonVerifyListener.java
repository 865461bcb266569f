/*
 * Settles a BlockingResult from the verification server's HTTP reply and, on success, passes the
 * raw reply body to an optional callback. The thread that sent the request blocks until this
 * listener settles that result.
 */
package com.fennonor.pokertv.hand;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.fennonor.pokertv.message.Callback;

final class AmazonVerifyListener implements HttpResponseListener {

  final BlockingResult future;
  final Callback callback;

  AmazonVerifyListener(BlockingResult blockingresult, Callback blockingcallback) {
    future = blockingresult;
    callback = blockingcallback;
  }

  @Override
  public void failed(Throwable t) {
    future.setFailure(t);
  }

  @Override
  public void handleHttpResponse(HttpResponse httpResponse) {
    JSONObject res = JSON.parseObject(httpResponse.getResultAsString());
    int result = res.getIntValue("result");
    if (result == 1) {
      future.setDone();
      if (callback != null) {
        callback.onResult(httpResponse.getResultAsString());
      }
    } else {
      // Any result other than 1 marks the result failed through cancel, so isSucceeded returns
      // false and the caller throws.
      future.cancel();
    }
  }

  @Override
  public void cancelled() {
    // Routed through failed so that a cancelled request wakes the waiting thread like any other
    // failure.
    failed(new java.util.concurrent.CancellationException());
  }
}
