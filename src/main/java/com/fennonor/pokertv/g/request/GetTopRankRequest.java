/*
 * Turns a GETTOPRANK reply into RankEntry rows when the result is 1; for any other result ranks
 * stays a zero-length array, never null.
 */
package com.fennonor.pokertv.g.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.Message;

public class GetTopRankRequest extends BaseRequest {
    public static final String COMMAND = "GETTOPRANK";
    public RankEntry[] ranks = new RankEntry[0];

    public GetTopRankRequest(Message connection) {
        super(connection);
        if (getResult() == 1) {
            JSONArray arr = getJsonArray("data");
            this.ranks = new RankEntry[arr.size()];
            for (int i = 0; i < arr.size(); i++) {
                JSONObject item = arr.getJSONObject(i);

                RankEntry rankEntry = new RankEntry();
                // Rank comes from position, not from the reply: the first element gets rank 1, the
                // third rank 3.
                rankEntry.rank = (i + 1);
                rankEntry.coin = item.getLongValue("coin");
                // level is read as a float and is 0 when absent.
                rankEntry.level = item.getFloatValue("level");
                rankEntry.name = item.getString("name");
                rankEntry.status = item.getIntValue("status");
                rankEntry.uid = item.getLongValue("uid");
                this.ranks[i] = rankEntry;
            }
        }
    }
}
