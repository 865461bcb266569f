/*
 * Holds one bet: seat and slot, both starting at -1, the chip amount, a BetDetail and blind
 * values.
 */
package com.fennonor.pokertv.message.push;

public class BetInfo {
    public int seat = -1;
    public int slot = -1;
    public long chip;
    public BetDetail info;
    public long currentBet;
    public long initialSmallBlind;
}
