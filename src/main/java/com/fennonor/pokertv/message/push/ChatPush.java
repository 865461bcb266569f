package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class ChatPush extends TableMessage {
    public int seat;
    public long uid;
    public String text;
    public String playerName;

    public ChatPush(GameRequest msg) {
        super(msg);
        command = GameCommand.CHAT;
        seat = msg.getInt("seat");
        uid = msg.getLong("uid");
        // Strings are read with getString, the same getter every string field in these pushes
        // uses.
        text = msg.getString("text");
        playerName = msg.getString("name");
    }
}
