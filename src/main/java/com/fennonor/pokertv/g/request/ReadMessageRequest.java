/*
 * Reads count from a READMESSAGE reply; the initial 0 is overwritten, and an absent key also
 * yields 0.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class ReadMessageRequest extends BaseRequest {

    public static final String COMMAND = "READMESSAGE";
    public int count = 0;

    public ReadMessageRequest(Message connection) {
        super(connection);
        this.count = getInt("count");
    }
}
