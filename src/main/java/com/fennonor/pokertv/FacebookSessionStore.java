package com.fennonor.pokertv;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.GameSocket;
import com.fennonor.pokertv.message.ResultCallback;
import com.fennonor.pokertv.net.ApiClient;

/**
 * Static calls on the server client GameConfig.events, under the names the screens use.
 * GameConfig.FacebookSessionStore is the same class.
 */
public class FacebookSessionStore {
	public static void save(String accessToken, long expiresAt, Callback callback) {
		GameConfig.events.loginWithFacebook(accessToken, expiresAt, callback);
	}

	public static void bindEmail(String email, String password, Callback callback) {
		GameConfig.events.bindEmail(email, password, callback);
	}

	public static void updateProfile(String name, String email, String password, ResultCallback callback) {
		GameConfig.events.updateProfile(name, email, password, callback);
	}

	public static void clearSession() {
		GameConfig.events.clearCredentials();
	}

	public static void requestNewMessageCount(Callback callback) {
		GameConfig.events.getCommands().getNewMessageCount(callback);
	}

	public static void requestLastMessage(Callback callback) {
		GameConfig.events.getCommands().getLastMessage(callback);
	}

	public static void requestReadMessage(Long messageId, Callback callback) {
		GameConfig.events.getCommands().readMessage(ApiClient.toParams("m", "" + messageId), callback);
	}

	public static void acceptFriend(long userId, Callback callback) {
		GameConfig.events.getCommands().acceptFriend(ApiClient.toParams("f", "" + userId), callback);
	}

	public static void rejectFriend(long userId) {
		GameConfig.events.getCommands().removeFriend(ApiClient.toParams("f", "" + userId), null);
	}

	public static void requestTables(int type, Callback callback) {
		GameConfig.events.requestTables(type, callback);
	}

	public static void requestTournamentTypes(int type, Callback callback) {
		GameConfig.events.getCommands().getTourTypes(null, callback);
	}

	public static void findTable(Callback callback) {
		GameConfig.events.quickJoin(callback);
	}

	public static void requestTable(String tableId, Callback callback) {
		GameConfig.events.joinTable(tableId, callback);
	}

	public static void requestTableById(int type, Callback callback) {
		GameConfig.events.joinSitAndGo(type, callback);
	}

	public static void joinSeat(String tableId, int seat, Callback callback) {
		GameConfig.events.requestSeat(tableId, seat, callback);
	}

	public static void postBlind(String tableId, ResultCallback callback) {
		GameConfig.events.ante(tableId, callback);
	}

	public static void buyIn(String tableId, int chips, ResultCallback callback) {
		GameConfig.events.buyIn(tableId, chips, callback);
	}

	public static void standUp(String tableId, Callback callback) {
		GameConfig.events.getCommands().standUp(ApiClient.toParams("t", tableId), callback);
	}

	public static void leaveTable(String tableId, Callback callback) {
		GameConfig.events.getCommands().leave(ApiClient.toParams("t", tableId), callback);
	}

	public static GameSocket getDispatcher() {
		return GameConfig.events.getSocket();
	}
}
