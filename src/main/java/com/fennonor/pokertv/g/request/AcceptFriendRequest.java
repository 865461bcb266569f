/*
 * Wraps an ACCEPTFRIEND reply; only the base result and JSON getters are available on it.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class AcceptFriendRequest extends BaseRequest {
    public static final String COMMAND = "ACCEPTFRIEND";

    public AcceptFriendRequest(Message connection) {
        super(connection);
    }
}
