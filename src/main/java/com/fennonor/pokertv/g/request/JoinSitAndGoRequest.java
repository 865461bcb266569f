/*
 * Parses a JOINSITANDGO reply exactly as JoinTableRequest does, registered under its own COMMAND2
 * key.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class JoinSitAndGoRequest extends JoinTableRequest {
    public static final String COMMAND2 = "JOINSITANDGO";

    public JoinSitAndGoRequest(Message connection) {
        super(connection);
    }
}
