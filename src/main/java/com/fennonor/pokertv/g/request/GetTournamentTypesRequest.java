/*
 * Parses the data array of a tournament type reply into TableInfo entries, one per element in
 * order; the class has no COMMAND constant, and RequestRegistry maps it under
 * tournament.gettourtypes.
 */
package com.fennonor.pokertv.g.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.push.TableInfo;

public class GetTournamentTypesRequest extends BaseRequest {
    public TableInfo[] types;

    public GetTournamentTypesRequest(Message connection) {
        super(connection);
        // Parsed whatever the result is. A reply without a data array gives no types.
        JSONArray arr = getJsonArray("data");
        if (arr == null) {
            arr = new JSONArray();
        }
        // Sized from the data array, so a missing array yields a zero-length types array.
        this.types = new TableInfo[arr.size()];
        for (int i = 0; i < arr.size(); i++) {
            JSONObject item = arr.getJSONObject(i);
            TableInfo type = new TableInfo();
            type.type = item.getIntValue("type");
            type.max = item.getIntValue("max");
            type.smallBlind = item.getIntValue("smallBlind");
            type.bigBlind = item.getIntValue("bigBlind");
            type.fee = item.getIntValue("fee");
            // firstPrize is read from the prize key; numeric keys that are absent give 0.
            type.firstPrize = item.getIntValue("prize");
            type.prize2 = item.getIntValue("prize2");
            type.prize3 = item.getIntValue("prize3");

            this.types[i] = type;
        }
    }
}
