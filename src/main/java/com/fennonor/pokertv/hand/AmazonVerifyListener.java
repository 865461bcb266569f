package com.fennonor.pokertv.hand;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.t;
import com.badlogic.gdx.u;
import com.fennonor.pokertv.message.Callback;

/**
 * Same success rule as the GooglePlay listener: only result 1 completes the result as done.
 */
final class AmazonVerifyListener implements u {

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
  public void handleHttpResponse(t httpResponse) {
    JSONObject res = JSON.parseObject(httpResponse.b());
    int result = res.getIntValue("result");
    if (result == 1) {
      future.setDone();
      if (callback != null) {
        // Gets the raw response body, and only on success.
        callback.onResult(httpResponse.b());
      }
    } else {
      future.cancel();
    }
  }
}
