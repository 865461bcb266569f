/*
 * Builds a SeatPlayer from a seat-join push. It reads coin, device, gift, gps, level, seat, uid,
 * name and vip from the request and sets status and tableId to 0.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class JoinSeatAllPush extends TableMessage {
    public SeatPlayer seatPlayer;

    public JoinSeatAllPush(GameRequest msg) {
        super(msg);
        command = GameCommand.JOIN_SEAT_ALL;
        // With a null request, seatPlayer stays null.
        if (msg != null) {
            seatPlayer = new SeatPlayer();
            seatPlayer.status = 0;
            seatPlayer.tableId = 0;
            seatPlayer.coin = msg.getLong("coin");
            seatPlayer.device = msg.getInt("device");
            seatPlayer.gift = msg.getInt("gift");
            seatPlayer.gps = msg.getString("gps");
            // level is read as a float straight from the JSON object, and vip from the
            // connection's JSON, rather than through the request's typed getters.
            seatPlayer.level = msg.getJson().getFloatValue("level");
            seatPlayer.seat = msg.getInt("seat");
            seatPlayer.uid = msg.getLong("uid");
            seatPlayer.name = msg.getString("name");
            seatPlayer.vip = msg.getConnection().getJson().getBooleanValue("vip");
            if (seatPlayer.uid == GameConfig.Config.userId) {
            }
        }
    }
}
