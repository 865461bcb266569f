package com.fennonor.pokertv.message.push;

import com.fennonor.pokertv.table.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * A table snapshot from a join reply, kept as BetInfo.info. cards and users start empty.
 */
public class BetDetail {
    public String tableId;
    public int tableChip;
    public int style;
    public int smallBlind;
    public int bigBlind;
    public int smallerChip;
    public int biggerChip;
    public int dealer;
    public int speed;
    public int maxPlayer;
    public int roundBet;
    public List<Card> cards = new ArrayList<Card>();
    public List<SeatPlayer> users = new ArrayList<SeatPlayer>();
}
