/*
 * Reads count from a NEWMESSAGECOUNT reply in its constructor; count is 0 when the key is absent.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class NewMessageCountRequest extends BaseRequest {

    public static final String COMMAND = "NEWMESSAGECOUNT";
    public int count;

    public NewMessageCountRequest(Message connection) {
        super(connection);
        this.count = getInt("count");
    }
}
