/*
 * Settles a BlockingResult from the verification server's reply. A JSON result of 1 marks it done
 * and any other value cancels it; transport failures and cancellation store the error as the
 * failure.
 */
package com.fennonor.pokertv.hand;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;

final class VerifyResponseListener implements HttpResponseListener {

  final BlockingResult future;

  VerifyResponseListener(BlockingResult blockingresult) {
    future = blockingresult;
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
    } else {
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
