/*
 * Reads a LASTMESSAGE reply: count, plus one RoomRecord from the msg object when that key is
 * present; otherwise msg stays null.
 */
package com.fennonor.pokertv.g.request;

import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.push.RoomRecord;

public class LastMessageRequest extends BaseRequest {
    public static final String COMMAND = "LASTMESSAGE";

    public RoomRecord msg;
    public int count;

    public LastMessageRequest(Message connection) {
        super(connection);
        this.count = getInt("count");

        parseLastMessage();
    }

    private void parseLastMessage() {
        if (hasKey("msg")) {
            JSONObject rootMsg = getJson().getJSONObject("msg");

            RoomRecord lastMsg = new RoomRecord();
            // Assigned before filling, so msg refers to the same object the following lines
            // populate.
            this.msg = lastMsg;
            // Record fields take keys with other names: title from content, desc from url,
            // startTime from userId, endTime from fromUser, status from chips, capacity from
            // status, joined from sourceId.
            lastMsg.id = rootMsg.getLongValue("id");
            lastMsg.type = rootMsg.getIntValue("type");
            lastMsg.title = rootMsg.getString("content");
            lastMsg.desc = rootMsg.getString("url");
            lastMsg.startTime = rootMsg.getLongValue("userId");
            lastMsg.endTime = rootMsg.getLongValue("fromUser");
            lastMsg.status = rootMsg.getIntValue("chips");
            lastMsg.capacity = rootMsg.getIntValue("status");
            lastMsg.joined = rootMsg.getIntValue("sourceId");
        }
    }
}
