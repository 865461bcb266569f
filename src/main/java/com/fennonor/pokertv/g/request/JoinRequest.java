/*
 * Reads a JOIN reply: the seat on result 1, otherwise the error text.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class JoinRequest extends BaseRequest {
    public static final String COMMAND = "JOIN";

    /**
     * Stays -1 whenever the result is not 1.
     */
    public int seat = -1;
    public String error;

    public JoinRequest(Message connection) {
        super(connection);
        if (getResult() == 1) {
            this.seat = getInt("seat");
        } else {
            this.error = getError();
        }
    }
}
