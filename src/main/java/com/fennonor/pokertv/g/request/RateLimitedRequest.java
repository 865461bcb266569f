/*
 * Wraps a REQUEST_FREQUENTLY reply; only the base result and JSON getters apply.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class RateLimitedRequest extends BaseRequest {
    public static final String COMMAND = "REQUEST_FREQUENTLY";

    public RateLimitedRequest(Message connection) {
        super(connection);
    }
}
