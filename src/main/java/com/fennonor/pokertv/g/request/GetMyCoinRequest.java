/*
 * Reads uid and coin from a GETMYCOIN reply in its constructor; either is 0 when its key is
 * absent.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

public class GetMyCoinRequest extends BaseRequest {
    public static final String COMMAND = "GETMYCOIN";

    public long coin;
    public long uid;

    public GetMyCoinRequest(Message connection) {
        super(connection);
        this.uid = getLong("uid");
        this.coin = getLong("coin");
    }
}
