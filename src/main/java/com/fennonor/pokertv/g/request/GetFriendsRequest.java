/*
 * Wraps a GETFRIENDS reply and offers splitByPipe, which GetUserInfoRequest uses for tags.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.net.StringUtils;

public class GetFriendsRequest extends BaseRequest {
    public static final String COMMAND = "GETFRIENDS";

    public GetFriendsRequest(Message connection) {
        super(connection);
    }

    /**
     * Null input returns null without calling the splitter.
     */
    public static String[] splitByPipe(String key) {
        return key == null ? null : StringUtils.splitOnAny(key, "|");
    }
}
