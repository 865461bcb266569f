/*
 * Wraps a REMOVEFRIEND reply; only the base result and JSON getters are available.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class RemoveFriendRequest extends BaseRequest {
    public static final String COMMAND = "REMOVEFRIEND";
    public RemoveFriendRequest(Message connection) {
        super(connection);
    }
}
