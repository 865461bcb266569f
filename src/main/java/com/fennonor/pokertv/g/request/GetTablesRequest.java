/*
 * Parses a GETTABLES reply into a room number and an array of TableListing entries, one per
 * element of the data array and in the same order.
 */
package com.fennonor.pokertv.g.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.push.TableListing;

public class GetTablesRequest extends BaseRequest {
    public static final String COMMAND = "GETTABLES";

    public TableListing[] tables;
    public int room;

    /**
     * Parsed whatever the result is. A reply without a data array gives no tables.
     */
    public GetTablesRequest(Message connection) {
        super(connection);
        // A missing room key gives 0.
        this.room = getInt("room");
        JSONArray arr = getJsonArray("data");
        if (arr == null) {
            arr = new JSONArray();
        }
        // The array length equals the data size, so an empty or missing data list gives a
        // zero-length array, never null.
        this.tables = new TableListing[arr.size()];
        for (int j = 0; j < arr.size(); j++) {
            JSONObject item = arr.getJSONObject(j);

            TableListing tableInfo = new TableListing();
            tableInfo.tableId = item.getString("tableId");
            // Reply keys differ from field names: minBuyin and maxBuyin fill the buy-in fields,
            // seating fills playerCount and seatMax fills maxPlayers.
            tableInfo.minBuyIn = item.getIntValue("minBuyin");
            tableInfo.maxBuyIn = item.getIntValue("maxBuyin");
            tableInfo.smallBlind = item.getIntValue("smallBlind");
            tableInfo.bigBlind = item.getIntValue("bigBlind");

            tableInfo.playerCount = item.getIntValue("seating");
            tableInfo.maxPlayers = item.getIntValue("seatMax");
            tableInfo.speed = item.getString("speed");

            this.tables[j] = tableInfo;
        }
    }
}
