/*
 * Reads the seat and uid of a player leaving a seat from a non-null GameRequest and tags the
 * message LEAVE_SEAT.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class LeaveSeatPush extends TableMessage {
    public int seat;
    public long uid;

    public LeaveSeatPush(GameRequest msg) {
        super(msg);
        command = GameCommand.LEAVE_SEAT;
        seat = msg.getInt("seat");
        uid = msg.getLong("uid");
    }
}
