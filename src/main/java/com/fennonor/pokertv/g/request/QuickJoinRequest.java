/*
 * Parses a QUICK reply exactly as JoinTableRequest does, registered under the COMMAND3 key.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class QuickJoinRequest extends JoinTableRequest {
    public static final String COMMAND3 = "QUICK";

    public QuickJoinRequest(Message connection) {
        super(connection);
    }
}
