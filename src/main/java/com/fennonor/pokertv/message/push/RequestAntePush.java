/*
 * Reads an ante request from a GameRequest. It stores the type, the asked player's seat and uid,
 * time, timestamp and an int players array, and tags the message REQUEST_ANTE.
 */
package com.fennonor.pokertv.message.push;

import com.alibaba.fastjson.JSONArray;
import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class RequestAntePush extends TableMessage {
    public int type;
    public int seat ;//player's seat
    public long uid;//player's uid
    public long time;
    public long timestamp;
    public int[] players;
    public int index;

    public RequestAntePush(GameRequest msg) {
        super(msg);
        command = GameCommand.REQUEST_ANTE;
        type = msg.getInt("type");
        seat = msg.getInt("seat");
        uid = msg.getLong("uid");
        time = msg.getLong("time");
        timestamp = msg.getLong("timestamp");

        // index starts at -1, and this constructor does not change it.
        index = -1;
        JSONArray ply = msg.getConnection().getJson().getJSONArray("players");
        // A missing or empty players array yields a zero-length array, never null, so callers can
        // loop over it without a check.
        if (ply != null && ply.size() > 0) {
            players = new int[ply.size()];
            for (int i = 0; i < ply.size(); i++) {
                players[i] = ply.getIntValue(i);
            }
        } else {
            players = new int[0];
        }

    }
}
