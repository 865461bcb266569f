/*
 * Reads unread from a NEWMSG reply; the initial 0 is always overwritten, and an absent key also
 * gives 0.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class NewMessageRequest extends BaseRequest {
    public static final String COMMAND = "NEWMSG";
    public int unread = 0;

    public NewMessageRequest(Message connection) {
        super(connection);
        this.unread = getInt("unread");
    }
}
