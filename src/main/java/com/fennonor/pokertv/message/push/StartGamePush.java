/*
 * Decodes a start-of-game push: the int players array, two cards built from num and style, the
 * dealer, the bb and sb values and the bigger and smaller chip amounts. The players array and both
 * card objects come from the connection's JSON; the plain numbers come through the request
 * getters.
 */
package com.fennonor.pokertv.message.push;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;
import com.fennonor.pokertv.table.Card;

public class StartGamePush extends TableMessage {
    public int[] players;
    public Card card1;
    public Card card2;
    public int dealer;
    public int bigBlind;
    public int smallBlind;
    public int biggestChip;
    public int smallestChip;

    public StartGamePush(GameRequest msg) {
        super(msg);
        command = GameCommand.START_GAME;
        JSONArray ply = msg.getConnection().getJson().getJSONArray("players");
        // A missing or empty players array becomes a zero-length array, not null.
        if (ply != null && ply.size() > 0) {
            players = new int[ply.size()];
            for (int i = 0; i < ply.size(); i++) {
                players[i] = ply.getIntValue(i);
            }
        } else {
            players = new int[0];
        }
        JSONObject c1 = msg.getConnection().getJson().getJSONObject("card1");
        JSONObject c2 = msg.getConnection().getJson().getJSONObject("card2");
        // Both "card1" and "card2" must be present, since c1 and c2 are used without a null check.
        card1 = new Card(c1.getIntValue("num"), c1.getIntValue("style"));
        card2 = new Card(c2.getIntValue("num"), c2.getIntValue("style"));
        dealer = msg.getInt("dealer");
        bigBlind = msg.getInt("bb");
        smallBlind = msg.getInt("sb");
        biggestChip = msg.getInt("bigger");
        smallestChip = msg.getInt("smaller");
    }
}
