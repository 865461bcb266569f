/*
 * Wraps a WELCOME reply with no fields beyond those BaseRequest reads.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class WelcomeRequest extends BaseRequest {
    public static final String COMMAND = "WELCOME";

    public WelcomeRequest(Message connection) {
        super(connection);
    }
}
