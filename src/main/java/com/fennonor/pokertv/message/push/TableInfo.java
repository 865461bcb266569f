package com.fennonor.pokertv.message.push;

/**
 * One tournament (sit and go) type of a tournament.gettourtypes reply.
 */
public class TableInfo {
    public int type;
    public int max;
    public int smallBlind;
    public int bigBlind;
    public int fee;
    public int firstPrize;
    public int prize2;
    public int prize3;
}
