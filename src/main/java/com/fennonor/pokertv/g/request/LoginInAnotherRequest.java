/*
 * Wraps a LOGININANOTHER notice; nothing beyond the base result and JSON getters is parsed.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;

// 有另一台设备登录您当前的账户
public class LoginInAnotherRequest extends BaseRequest {
    public static final String COMMAND = "LOGININANOTHER";

    public LoginInAnotherRequest(Message connection) {
        super(connection);
    }
}
