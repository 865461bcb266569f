package com.fennonor.pokertv.message.push;

/**
 * One cash table row of a GETTABLES reply.
 */
public class TableListing {
    public String tableId;
    public String speed;
    public int minBuyIn;
    public int maxBuyIn;
    public int smallBlind;
    public int bigBlind;
    public int playerCount;
    public int maxPlayers;
}
