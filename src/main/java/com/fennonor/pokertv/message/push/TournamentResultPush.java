/*
 * Holds a tournament finish: the rank as an int and the prize as a long, read from the request
 * under the TOURAMENT_RESULT command.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.g.request.GameRequest;

public class TournamentResultPush extends TableMessage {
    public int rank;
    public long prize;

    public TournamentResultPush(GameRequest msg) {
        super(msg);
        command = GameCommand.TOURAMENT_RESULT;
        rank = msg.getInt("rank");
        prize = msg.getLong("prize");
    }
}
