/*
 * Parses a successful login reply into two views of the same account: a UserInfo with session,
 * money, messages and flags, and a SeatPlayer with the fields a seat shows. For any result other
 * than 1 both stay null. RequestRegistry maps LOGIN, LOGINFACEBOOK and account.loginguest to this
 * class.
 */
package com.fennonor.pokertv.g.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.push.NameValue;
import com.fennonor.pokertv.message.push.SeatPlayer;
import com.fennonor.pokertv.message.push.UserInfo;

public class LoginRequest extends BaseRequest {
    public static final String COMMAND = "LOGIN";

    public UserInfo user;
    public SeatPlayer userInfo;

    public LoginRequest(Message connection) {
        super(connection);

        if (getResult() == 1) {
            this.user = new UserInfo();
            this.user.money = getLong("coin");
            this.user.giftServer = getString("giftImageServer");
            this.user.gift = getInt("giftid");
            // title holds the headImageServer value, and giftServer holds the giftImageServer
            // value.
            this.user.title = getString("headImageServer");

            this.user.level = getJson().getFloat("level");
            // pushMessages is created only for a non-empty messages array. Otherwise it keeps its
            // default.
            if (getJson().containsKey("messages")) {
                JSONArray array = getJson().getJSONArray("messages");
                // An empty messages array skips allocation. Example: two entries give a two-slot
                // array whose items take key from title and value from text.
                if (array.size() > 0) {
                    this.user.pushMessages = new NameValue[array.size()];
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        NameValue item = new NameValue();
                        item.key = obj.getString("title");
                        item.value = obj.getString("text");
                        this.user.pushMessages[i] = item;
                    }
                }
            }
            this.user.count = getInt("msgCount");
            this.user.name = getString("screenName");

            // token comes from sessid, userId from uid and extra from upavatar.
            this.user.token = getString("sessid");

            this.user.userId = getLong("uid");
            this.user.extra = getString("upavatar");

            // locked mirrors vip, as does userInfo.vip below.
            this.user.locked = getJson().getBooleanValue("vip");

            // bindable is set only when guest is present in the reply.
            if (hasKey("guest")) {
                this.user.bindable = getJson().getBoolean("guest");
            }

            // userInfo repeats uid, screenName, level, coin, giftid and vip from the same keys, so
            // both views agree.
            this.userInfo = new SeatPlayer();
            this.userInfo.uid = getLong("uid");
            this.userInfo.name = getString("screenName");
            this.userInfo.level = getJson().getFloat("level");
            this.userInfo.coin = getLong("coin");
            this.userInfo.gift = getInt("giftid");
            this.userInfo.vip = getJson().getBooleanValue("vip");
        }
    }
}
