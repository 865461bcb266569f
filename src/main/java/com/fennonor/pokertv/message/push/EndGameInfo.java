/*
 * Carries a finished game's result: the show flag, the total and one PlayerResult per player.
 */
package com.fennonor.pokertv.message.push;

import java.util.ArrayList;

public class EndGameInfo {
    public boolean show;
    public long total;
    public ArrayList<PlayerResult> players;


    public EndGameInfo() {
        // The list starts empty, so EndGamePush can add to it at once.
        players = new ArrayList<PlayerResult>();
    }
}
