/*
 * Plain record of a room: id, type, status, start and end times, joined and capacity counts, title
 * and desc.
 */
package com.fennonor.pokertv.message.push;

public class RoomRecord {
    public long id;
    public int type;
    public int status;
    public long startTime;
    public long endTime;
    public int joined;
    public int capacity;
    public String title;
    public String desc;
}
