/*
 * Wraps the reply keyed REQUESTFRIEND; it parses nothing beyond what BaseRequest reads itself.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class AddFriendRequest extends BaseRequest {
    public static final String COMMAND = "REQUESTFRIEND";

    public AddFriendRequest(Message connection) {
        super(connection);
    }
}
