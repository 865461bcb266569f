/*
 * Wraps a PROTOCOL reply with no fields beyond those BaseRequest reads.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class ProtocolRequest extends BaseRequest {
    public static final String COMMAND = "PROTOCOL";

    public ProtocolRequest(Message connection) {
        super(connection);
    }
}
