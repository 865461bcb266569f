/*
 * Process-wide static settings and shared state, plus shortcuts that play named sound effects.
 * PokerGame.create fills preferences and serverAddresses, so those two fields hold nothing useful
 * before it runs.
 */
package com.fennonor.pokertv;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.fennonor.pokertv.message.push.UserInfo;
import com.fennonor.pokertv.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class GameConfig {
	public static final ApiClient apiClient = new ApiClient();
	// Default user:
	public static String guestName = "guest";
	public static boolean serverNoticeShown;
	public static int screenWidth = 1024;
	public static int screenHeight = 540;
	public static int mode = 0;
	public static String udid = null;
	public static String serverUrl = null;
	/**
	 * Raw list of "host:port" strings; PokerGame.create clears it and adds exactly one entry.
	 */
	public static final List serverAddresses = new ArrayList();
	public static String deviceToken = "";
	public static String facebookAccessToken = null;
	public static String loginEmail = null;
	public static UserInfo user;
	public static String facebookAppId = "YOUR_FACEBOOK_APP_ID";
	/**
	 * The signed-in Facebook user's id and name from the graph "me" request.
	 */
	public static String facebookId;
	public static String facebookUserName;
	public static String imageCacheDir;
	public static Preferences preferences;
	public static String version = "1.0.20160113";

	public static void playButtonClick() {
		playSound("button_click");
	}

	/**
	 * Looks the sound up in the game's asset service under this name, so the asset service must
	 * exist and the sound must already be loaded.
	 */
	public static void playSound(String name) {
		Sound s = (Sound) PokerGame.getAssetService().get(name, Sound.class);
		s.play();
	}

	public static void playBet() {
		playSound("desk_post_bet");
	}

	public static void playCheck() {
		playSound("desk_player_check");
	}

	public static void playFold() {
		playSound("desk_player_fold");
	}

	public static void playMoveChips() {
		playSound("desk_move_chips");
	}

	public static void playNewCard() {
		playSound("desk_new_card");
	}

	public static void playWinnerApplause() {
		playSound("winner_applause");
	}

	public static void playPlayerBing() {
		playSound("player_bing");
	}

	/**
	 * Empty subclass that exposes the package Config under the GameConfig name and adds no
	 * members.
	 */
	public static class Config extends com.fennonor.pokertv.Config {
	}

	/**
	 * Empty subclass that exposes ServerApi under the GameConfig name and adds no members.
	 */
	public static class ServerApi extends com.fennonor.pokertv.ServerApi {
	}

}
