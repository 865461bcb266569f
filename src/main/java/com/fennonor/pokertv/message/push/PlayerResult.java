/*
 * One player's end-of-game outcome; EndGamePush fills kind, the cards and selected only when hands
 * are shown.
 */
package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.table.Card;

import java.util.ArrayList;

public class PlayerResult {
    public int seat;
    public int leftChip;
    public int win;
    public int level;

    public int kind;
    public Card card1;
    public Card card2;
    public ArrayList selected;

    public PlayerResult() {
        // selected is a raw list that starts empty and receives Integer card indices from 0 to 6.
        selected = new ArrayList();
    }
}
