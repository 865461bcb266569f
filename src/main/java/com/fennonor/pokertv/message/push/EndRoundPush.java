/*
 * Describes the end of a betting round: its type, the chips on the table and the cards, each card
 * built from num and style. fromEndGame builds one from an EndGamePush instead of from a request.
 */
package com.fennonor.pokertv.message.push;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;
import com.fennonor.pokertv.table.Card;

public class EndRoundPush extends TableMessage {
    public int type;
    public long tableChip;
    public Card[] cards;

    public EndRoundPush(GameRequest msg) {
        super(msg);
        command = GameCommand.END_ROUND;
        // This guard lets fromEndGame pass null; in that case only the command is set here.
        if (msg != null) {
            type = msg.getInt("type");
            tableChip = msg.getLong("tablechip");
            JSONArray cs = msg.getJsonArray("cards");
            cards = new Card[cs.size()];
            for (int i = 0; i < cs.size(); i++) {
                JSONObject c = cs.getJSONObject(i);
                cards[i] = new Card(c.getIntValue("num"), c.getIntValue("style"));
            }
        }
    }

    public static EndRoundPush fromEndGame(EndGamePush endGame) {
        EndRoundPush roundPush = new EndRoundPush(null);
        // type becomes -1 and cards becomes null, so readers must allow for a null cards array;
        // tableChip copies the end-game total.
        roundPush.type = -1;
        roundPush.tableChip = endGame.info.total;
        roundPush.cards = null;
        return roundPush;
    }
}
