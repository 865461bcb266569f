package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.push.UserInfo;

public class LoginBindRequest extends BaseRequest {
    public static final String COMMAND = "LOGIN";
    public UserInfo user;

    public LoginBindRequest(Message connection) {
        super(connection);

        // On any result other than 1, user stays null.
        if (getResult() == 1) {
            this.user = Config.currentUser.copy();
            long uid = getLong("uid");
            // A different uid replaces all account fields. The same uid refreshes only icon.
            if (uid != Config.currentUser.expireTime) {
                this.user.expireTime = uid;

                this.user.note = getString("sessid");
                this.user.locked = getJson().getBooleanValue("vip");
                this.user.id = getLong("coin");
                this.user.icon = getString("name");
                this.user.score = getJson().getFloat("level");
                this.user.level = getInt("giftid");
            } else {
                this.user.icon = getString("name");
            }

            // guest is read only when present, so otherwise hidden keeps what copy() gave.
            if (hasKey("guest")) {
                this.user.hidden = getJson().getBoolean("guest");
            }
        }
    }
}
