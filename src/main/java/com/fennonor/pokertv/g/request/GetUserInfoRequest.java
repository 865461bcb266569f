/*
 * Builds a SeatPlayer profile from a GETUSERINFO reply and marks it online when its uid matches
 * the current user in GameConfig.
 */
package com.fennonor.pokertv.g.request;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.message.push.SeatPlayer;

public class GetUserInfoRequest extends BaseRequest {
    public static final String COMMAND = "GETUSERINFO";
    public SeatPlayer userInfo;

    public GetUserInfoRequest(Message connection) {
        super(connection);
        SeatPlayer user = new SeatPlayer();
        user.uid = (getLong("userId"));
        user.name = getString("screenName");
        user.level = (getJson().getFloat("level"));
        user.coin = (getLong("coin"));
        user.gps = getString("location");
        // Several fields come from keys with other names: avatar from registerTime, wins from
        // played, losses from wined, ranking from bestPotWin.
        user.avatar = getString("registerTime");

        user.wins = (getInt("played"));
        user.losses = (getInt("wined"));
        user.winRate = (getJson().getFloatValue("sitAGoRate"));
        user.ranking = getInt("bestPotWin");
        // tags is null when bestHand is absent, otherwise its pipe-separated parts.
        user.tags = GetFriendsRequest.splitByPipe(getString("bestHand"));
        // Only the value 1 makes friend true; a missing key reads as 0.
        user.friend = getInt("friend") == 1;
        // With no current user, online keeps its default. Otherwise it is true only when this uid
        // equals the current user's id.
        if (GameConfig.user != null) {
            user.online = GameConfig.user.userId == user.uid;
        }
        this.userInfo = user;
    }
}
