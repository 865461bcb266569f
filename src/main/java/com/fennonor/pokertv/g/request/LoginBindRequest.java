package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.push.UserInfo;

public class LoginBindRequest extends BaseRequest {
    public static final String COMMAND = "LOGIN";
    public UserInfo user;

    public LoginBindRequest(Message connection) {
        super(connection);

        // On any result other than 1, user stays null.
        if (getResult() == 1) {
            this.user = GameConfig.user.copy();
            long uid = getLong("uid");
            // A different uid replaces all account fields. The same uid refreshes only name.
            if (uid != GameConfig.user.userId) {
                this.user.userId = uid;

                this.user.token = getString("sessid");
                this.user.locked = getJson().getBooleanValue("vip");
                this.user.money = getLong("coin");
                this.user.name = getString("name");
                this.user.level = getJson().getFloat("level");
                this.user.gift = getInt("giftid");
            } else {
                this.user.name = getString("name");
            }

            // guest is read only when present, so otherwise bindable keeps what copy() gave.
            if (hasKey("guest")) {
                this.user.bindable = getJson().getBoolean("guest");
            }
        }
    }
}
