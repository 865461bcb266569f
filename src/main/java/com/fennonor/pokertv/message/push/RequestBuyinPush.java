/*
 * Carries a buy-in prompt: min and max as ints and the coin balance as a long, read from a
 * non-null GameRequest under REQUEST_BUYIN.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class RequestBuyinPush extends TableMessage {
    public int min;
    public int max;
    public long coin;

    public RequestBuyinPush(GameRequest msg) {
        super(msg);
        command = GameCommand.REQUEST_BUYIN;
        min = msg.getInt("min");
        max = msg.getInt("max");
        coin = msg.getLong("coin");
    }

}
