/*
 * Parses a join-table reply: on result 1 it fills a BetDetail with table settings, community cards
 * and seated users, and records the caller's seat when the reply gives one. buildTableMessage then
 * wraps that table as a TABLE_DATA TableMessage. QuickJoinRequest and JoinSitAndGoRequest extend
 * this class and reuse the same parsing.
 */
package com.fennonor.pokertv.g.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.message.push.SeatPlayer;
import com.fennonor.pokertv.message.push.BetDetail;
import com.fennonor.pokertv.table.Card;

public class JoinTableRequest extends BaseRequest {
    public static final String COMMAND = "JOINTABLE";

    /**
     * Null unless the result was 1; buildTableMessage dereferences it, so call that only after a
     * successful join.
     */
    public BetDetail table;
    /**
     * -1 when the result is not 1 or the reply has no mySeat key.
     */
    public int mySeat = -1;

    public JoinTableRequest(Message connection) {
        super(connection);
        if (getResult() == 1) {
            this.table = new BetDetail();
            this.table.tableId = getString("tid");
            this.table.tableChip = getInt("tablechip");

            this.table.style = getInt("style");

            this.table.smallBlind = getInt("sb");
            this.table.bigBlind = getInt("bb");
            this.table.smallerChip = getInt("smaller");
            this.table.biggerChip = getInt("bigger");
            this.table.dealer = getInt("dealer");
            this.table.speed = getInt("speed");
            this.table.maxPlayer = getInt("maxplayer");
            this.table.roundBet = getInt("roundBet");
            JSONArray cards = getJsonArray("cards");
            Card card;
            // Cards and users are added only when their arrays are present and non-empty; each
            // card is built from its num and style values.
            if ((cards != null) && (cards.size() > 0)) {
                for (int i = 0; i < cards.size(); i++) {
                    JSONObject item = cards.getJSONObject(i);
                    card = new Card(item.getIntValue("num"), item.getIntValue("style"));
                    this.table.cards.add(card);
                }
            }
            JSONArray users = getJsonArray("users");
            if ((users != null) && (users.size() > 0)) {
                for (int i = 0; i < users.size(); i++) {
                    JSONObject item = users.getJSONObject(i);
                    SeatPlayer seatPlayer = new SeatPlayer();
                    // Field and key names do not line up one to one: status comes from bet,
                    // tableId from chip, rank from status and flags from roundBet.
                    seatPlayer.uid = item.getLongValue("uid");
                    seatPlayer.name = item.getString("name");
                    seatPlayer.device = item.getIntValue("device");
                    seatPlayer.vip = item.getBooleanValue("vip");
                    seatPlayer.level = item.getFloatValue("level");
                    seatPlayer.coin = item.getLongValue("coin");
                    seatPlayer.status = item.getIntValue("bet");
                    seatPlayer.seat = item.getIntValue("seat");
                    seatPlayer.gps = item.getString("gps");
                    seatPlayer.tableId = item.getIntValue("chip");
                    seatPlayer.rank = item.getIntValue("status");
                    seatPlayer.gift = item.getIntValue("gift");
                    seatPlayer.flags = item.getIntValue("roundBet");
                    this.table.users.add(seatPlayer);
                }
            }
            if (hasKey("mySeat")) {
                this.mySeat = getInt("mySeat");
            }
        }
    }

    public TableMessage buildTableMessage() {
        // The message is built with a null connection; its table data is the BetInfo from
        // toTableData, so chip is 0 and seat holds the table's small blind value.
        TableMessage msg = new TableMessage(null);
        msg.command = GameCommand.TABLE_DATA;
        msg.tableId = (this.table.tableId);
        msg.attributes.put("tableData", toTableData(this.table));
        return msg;
    }
}
