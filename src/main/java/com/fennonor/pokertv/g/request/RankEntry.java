/*
 * Holds one ranking row filled by GetTopRankRequest; rank starts at 1.
 */
package com.fennonor.pokertv.g.request;

public class RankEntry {
    public long coin;
    public float level;
    public String name;
    public long uid;
    public int rank;
    public int status;
}
