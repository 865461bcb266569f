/*
 * Reads and writes integer preferences through GameConfig.preferences. In libGDX, values put are
 * only persisted once flush is called.
 */
package com.fennonor.pokertv.data;

import com.fennonor.pokertv.GameConfig;

/**
 * Static access to the game's preferences (GameConfig.preferences).
 */
public class GamePreferences {
	public static int getInt(String key, int defValue) {
		return GameConfig.preferences.getInteger(key, defValue);
	}

	public static void putInt(String key, int value) {
		GameConfig.preferences.putInteger(key, value);
	}

	public static void flush() {
		GameConfig.preferences.flush();
	}
}
