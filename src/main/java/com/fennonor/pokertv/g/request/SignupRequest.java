/*
 * Wraps a SIGNUP reply with no fields beyond those BaseRequest reads.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class SignupRequest extends BaseRequest {
    public static final String COMMAND = "SIGNUP";

    public SignupRequest(Message connection) {
        super(connection);
    }
}
