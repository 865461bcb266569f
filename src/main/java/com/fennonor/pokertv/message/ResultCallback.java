/*
 * Adapts Callback to BaseRequest by forwarding each result to handleResult, which ignores it here.
 */
package com.fennonor.pokertv.message;

import com.fennonor.pokertv.g.request.BaseRequest;

public class ResultCallback implements Callback<BaseRequest> {
  public void handleResult(BaseRequest message) {
  }

  @Override
  public void onResult(BaseRequest data) {
    handleResult(data);
  }
}
