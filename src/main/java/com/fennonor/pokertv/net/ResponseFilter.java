/*
 * A Callback that, once built, listens on the socket for one event name and passes on only
 * responses whose connection reports request id -1.
 */
package com.fennonor.pokertv.net;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.BaseRequest;

public class ResponseFilter implements Callback {

    private String eventName;
    private Callback delegate;
    private ApiClient apiClient;

    public ResponseFilter(ApiClient apiClient, String eventName, Callback delegate) {
        this.eventName = eventName;
        this.delegate = delegate;
        this.apiClient = apiClient;
        // Subscribing in the constructor requires the ApiClient's socket to exist already.
        apiClient.getSocket().subscribe(eventName, this);
    }

    // Forwards only responses whose id is -1.
    public void handleResponse(BaseRequest response) {
        if (response.getConnection().getRequestId() == -1) {
            delegate.onResult(response);
        }

    }

    @Override
    public void onResult(Object result) {
        // Any result that is not a BaseRequest throws ClassCastException here.
        handleResponse( (BaseRequest)result);
    }
}
