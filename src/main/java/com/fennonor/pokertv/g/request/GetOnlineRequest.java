/*
 * Reads count from a GETONLINE reply at construction; a missing count key leaves it 0.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class GetOnlineRequest extends BaseRequest {
    public static final String COMMAND = "GETONLINE";
    public int count;

    public GetOnlineRequest(Message connection) {
        super(connection);
        this.count = getInt("count");
    }
}
