/*
 * Asks a seated player for a command. It reads the seat, uid, total bet, command code and the min
 * and max limits from a non-null request and tags the message REQUEST_CMD.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class RequestCmdPush extends TableMessage {
    public int seat;
    public long uid;
    public int totalBet;
    public int cmd;
    public long min;
    public long max;

    public RequestCmdPush(GameRequest msg) {
        super(msg);
        command = GameCommand.REQUEST_CMD;
        seat = msg.getInt("seat");
        uid = msg.getLong("uid");
        // totalbet is read as an int, while min and max are read as longs.
        totalBet = msg.getInt("totalbet");
        cmd = msg.getInt("cmd");
        max = msg.getLong("max");
        min = msg.getLong("min");
    }
}
