/*
 * Wraps a GETGIFTLIST reply; only the base result and JSON getters are available.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class GetGiftListRequest extends BaseRequest {
    public static final String COMMAND = "GETGIFTLIST";

    public GetGiftListRequest(Message connection) {
        super(connection);
    }
}
