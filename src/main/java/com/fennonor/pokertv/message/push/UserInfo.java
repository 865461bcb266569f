package com.fennonor.pokertv.message.push;

public class UserInfo {
    public long id;
    public String name;
    public String title;
    public float score;
    public int level;
    public int count;
    public String icon;
    public String note;
    public long expireTime = -1;
    public String extra;

    public NameValue[] items;
    public boolean hidden = false;
    public boolean locked;

    /**
     * items and hidden are not copied: the copy has null items and hidden false. Reference fields
     * are shared with the source.
     */
    public UserInfo copy() {
        UserInfo info = new UserInfo();
        info.id = id;
        info.name = name;
        info.level = level;
        info.title = title;
        info.score = score;
        info.count = count;
        info.icon = icon;
        info.note = note;
        info.expireTime = expireTime;
        info.extra = extra;
        info.locked = locked;

        return info;
    }

    @Override
    public Object clone() {
        return copy();
    }
}
