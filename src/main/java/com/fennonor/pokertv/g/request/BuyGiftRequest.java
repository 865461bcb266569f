/*
 * Wraps a BUYGIFT reply with no fields beyond those BaseRequest reads.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class BuyGiftRequest extends BaseRequest {
    public static final String COMMAND = "BUYGIFT";

    public BuyGiftRequest(Message connection) {
        super(connection);
    }
}
