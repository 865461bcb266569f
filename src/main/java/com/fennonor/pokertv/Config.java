package com.fennonor.pokertv;

import com.fennonor.pokertv.message.push.UserInfo;

/**
 * The current user's id, name, chips, unread message count and avatar address, as the lobby, table
 * and payment code read them; set from GameConfig.user whenever a login or bind replaces it.
 * GameConfig.Config is the same class.
 */
public class Config {
	public static long userId;
	public static String playerName;
	public static long playerChips;
	public static int messageCount;
	public static String avatarUrl;

	public static void set(UserInfo user) {
		userId = user.userId;
		playerName = user.name;
		playerChips = user.money;
		messageCount = user.count;
		avatarUrl = user.title;
	}
}
