/*
 * Parses an end-of-game push into an EndGameInfo with the show flag, the total and one
 * PlayerResult for each entry of the JSON players array. Every result gets seat, win, leftover
 * chips and level. When show is true, each result also gets the hand kind, both cards and the
 * chosen card indices, decoded from a bitmask. The show flag and the players array are read from
 * the connection's JSON object, while the total comes through the request getter.
 */
package com.fennonor.pokertv.message.push;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;
import com.fennonor.pokertv.table.Card;

public class EndGamePush extends TableMessage {
    public EndGameInfo info;

    public EndGamePush(GameRequest msg) {
        super(msg);
        command = GameCommand.END_GAME;
        JSONArray players = msg.getConnection().getJson().getJSONArray("players");
        info = new EndGameInfo();
        info.show = msg.getConnection().getJson().getBooleanValue("show");
        info.total = msg.getLong("total");
        // The "players" key must be present, because players.size() is called without a null
        // check.
        for (int i = 0; i < players.size(); i++) {
            JSONObject player = players.getJSONObject(i);
            PlayerResult result = new PlayerResult();
            result.seat = player.getIntValue("seat");
            result.win = player.getIntValue("win");
            result.leftChip = player.getIntValue("leftchip");
            result.level = player.getIntValue("level");
            // When show is false, kind stays 0, card1 and card2 stay null and selected stays
            // empty.
            if (info.show) {
                result.kind = player.getIntValue("kind");
                JSONObject c1 = player.getJSONObject("card1");
                JSONObject c2 = player.getJSONObject("card2");
                result.card1 = new Card(c1.getIntValue("num"), c1.getIntValue("style"));
                result.card2 = new Card(c2.getIntValue("num"), c2.getIntValue("style"));
                // each set bit of "select" marks one of the seven card indices
                int select = player.getIntValue("select");
                for(int j=0;j<7;j++) {
                    // For example, select = 19 (binary 10011) adds indices 0, 1 and 4; bits above
                    // index 6 are never read.
                    if (((select >> j) & 0x01) == 1) {
                        result.selected.add(j);
                    }
                }
            }

            info.players.add(result);
        }
    }
}
