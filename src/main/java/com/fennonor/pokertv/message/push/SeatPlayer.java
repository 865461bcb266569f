/*
 * Mutable holder for a seated player. seat defaults to -1 and name to an empty string; the other
 * fields take Java defaults until code such as JoinSeatAllPush fills them.
 */
package com.fennonor.pokertv.message.push;

public class SeatPlayer {
    public int seat = -1;
    public int flags;
    public int status;
    public int tableId;
    public long uid;
    public String name = "";
    public String avatar;
    public long coin;
    public int gift;
    public String gps;
    public int ranking;
    public boolean vip;
    public float level;
    public String[] tags;
    public int rank;
    public boolean online;
    public int device;
    public boolean friend;
    public int wins;
    public int losses;
    public float winRate;
}
