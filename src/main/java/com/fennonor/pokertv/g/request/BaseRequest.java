/*
 * Base of every reply wrapper here: it keeps the Message a reply arrived in and reads fields from
 * that message's JSON, so subclasses parse their own fields in their constructors through these
 * getters. The result code is captured once at construction, while the other getters read the JSON
 * on each call.
 */
package com.fennonor.pokertv.g.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.push.BetInfo;
import com.fennonor.pokertv.message.push.BetDetail;

import java.io.Serializable;

public class BaseRequest implements Serializable {
    /**
     * Stays -1 when the message carries no JSON; with JSON but no result key it becomes 0.
     */
    private int result = -1;
    private Message connection;

    public BaseRequest(Message connection) {
        this.connection = connection;
        if (connection.getJson() != null) {
            this.result = connection.getJson().getIntValue("result");
        }
    }

    /**
     * Returns null for null input. The wrapper gets chip 0 and takes seat from the detail's
     * smallBlind value; JoinTableRequest passes its table here.
     */
    public static BetInfo toTableData(BetDetail msg) {
        if (msg == null) {
            return null;
        }
        BetInfo data = new BetInfo();
        data.info = msg;
        data.chip = 0;
        data.seat = msg.smallBlind;
        return data;
    }

    public long getLong(String key) {
        return this.connection.getJson().getLongValue(key);
    }

    public Message getConnection() {
        return this.connection;
    }

    public int getInt(String key) {
        return this.connection.getJson().getIntValue(key);
    }

    public JSONObject getJson() {
        return this.connection.getJson();
    }

    public JSONArray getJsonArray(String key) {
        return this.connection.getJson().getJSONArray(key);
    }

    /**
     * Null when there is no errorMsg object; otherwise its error string, which may itself be null.
     */
    public String getError() {
        JSONObject os = getErrorMsg();
        if (os != null) {
            return os.getString("error");
        }
        return null;
    }

    public JSONObject getErrorMsg() {
        return getJson().getJSONObject("errorMsg");
    }

    public boolean hasKey(String key) {
        return this.connection.getJson().containsKey(key);
    }

    public int getResult() {
        return this.result;
    }

    public String getString(String key) {
        return this.connection.getJson().getString(key);
    }
}
