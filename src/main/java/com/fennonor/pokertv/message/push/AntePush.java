/*
 * Builds an ante notice from a GameRequest: it sets the command to ANTE and copies seat, uid,
 * type, chip and the ante string from the request's keys.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class AntePush extends TableMessage {
    public int seat;
    public long uid;
    public int type;
    public long chip;
    public String ante;

    public AntePush(GameRequest msg) {
        super(msg);
        // With a null request, only super(msg) runs and every field here keeps its Java default.
        if (msg != null) {
            command = GameCommand.ANTE;
            seat = msg.getInt("seat");
            uid = msg.getLong("uid");
            type = msg.getInt("type");
            chip = msg.getLong("chip");
            ante = msg.getString("ante");
        }
    }
}
