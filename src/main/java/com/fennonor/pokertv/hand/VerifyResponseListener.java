package com.fennonor.pokertv.hand;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.t;
import com.badlogic.gdx.u;

final class VerifyResponseListener implements u {

  final BlockingResult future;

  VerifyResponseListener(BlockingResult blockingresult) {
    future = blockingresult;
  }

  @Override
  public void failed(Throwable t) {
    future.setFailure(t);
  }

  @Override
  public void handleHttpResponse(t httpResponse) {
    // Only result 1 counts as success. Any other value cancels, which await callers see as a
    // failure.
    JSONObject res = JSON.parseObject(httpResponse.b());
    int result = res.getIntValue("result");
    if (result == 1) {
      future.setDone();
    } else {
      future.cancel();
    }
  }
}
