/*
 * Reads one player's action from a GameRequest: the seat, uid, chip amount, action code and chips
 * left.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class PlayerActionPush extends TableMessage {
    public int seat;
    public long uid;
    public int chip;
    public int cmd;
    public long leftChip;
    public long totalBet;

    public PlayerActionPush(GameRequest msg) {
        super(msg);
        command = GameCommand.PLAYER_ACTION;
        seat = msg.getInt("seat");
        uid = msg.getLong("uid");
        chip = msg.getInt("chip");
        cmd = msg.getInt("cmd");
        leftChip = msg.getLong("leftchip");
        // totalBet stays -1 when the push has no "totalbet" key, so -1 stands for absent rather
        // than a real amount.
        totalBet = -1;
        if (msg.hasKey("totalbet")) {
            totalBet = msg.getLong("totalbet");
        }
    }
}
