/*
 * Reads a gift purchase from a GameRequest and tags it BUY_GIFT. It stores the sender and receiver
 * uids, their seats and the gift value.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class BuyGiftPush extends TableMessage {
    public long sender;
    public long senderSeat;
    public long receiver;
    public long receiverSeat;
    public long gift;

    public BuyGiftPush(GameRequest msg) {
        // msg must be non-null, since its getters are called without a check.
        super(msg);
        command = GameCommand.BUY_GIFT;
        sender = msg.getLong("sender");
        // The seats come from the short keys "sseat" and "rseat" and are held as long, unlike the
        // int seats in the other pushes.
        senderSeat = msg.getLong("sseat");
        receiver = msg.getLong("receiver");
        receiverSeat = msg.getLong("rseat");
        gift = msg.getLong("gift");
    }
}
