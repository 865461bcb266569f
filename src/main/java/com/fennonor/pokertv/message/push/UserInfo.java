package com.fennonor.pokertv.message.push;

public class UserInfo {
    public long money;
    public String giftServer;
    public String title;
    public float level;
    public int gift;
    public int count;
    public String name;
    public String token;
    public long userId = -1;
    public String extra;

    public NameValue[] pushMessages;
    public boolean bindable = false;
    public boolean locked;

    /**
     * pushMessages and bindable are not copied: the copy has null pushMessages and bindable false.
     * Reference fields are shared with the source.
     */
    public UserInfo copy() {
        UserInfo info = new UserInfo();
        info.money = money;
        info.giftServer = giftServer;
        info.gift = gift;
        info.title = title;
        info.level = level;
        info.count = count;
        info.name = name;
        info.token = token;
        info.userId = userId;
        info.extra = extra;
        info.locked = locked;

        return info;
    }

    @Override
    public Object clone() {
        return copy();
    }
}
