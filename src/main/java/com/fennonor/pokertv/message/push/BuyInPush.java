/*
 * Copies a buy-in's seat, chip count, coin balance and uid from a non-null GameRequest and tags it
 * BUY_IN.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class BuyInPush extends TableMessage {
    public int seat;
    public int chip;
    public long coin;
    public long uid;

    public BuyInPush(GameRequest msg) {
        super(msg);
        command = GameCommand.BUY_IN;
        seat = msg.getInt("seat");
        // chip is read as an int, while coin is read as a long.
        chip = msg.getInt("chip");
        coin = msg.getLong("coin");
        uid = msg.getLong("uid");
    }
}
