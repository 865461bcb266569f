package com.fennonor.pokertv;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.GameSocket;
import com.fennonor.pokertv.message.ResultCallback;
import com.fennonor.pokertv.net.ApiClient;

/**
 * Static calls on the server client GameConfig.events, under the names the screens use.
 * GameConfig.ServerApi is the same class.
 */
public class ServerApi {
	public static void loginWithFacebook(String accessToken, long expiresAt, Callback callback) {
		GameConfig.events.loginWithFacebook(accessToken, expiresAt, callback);
	}

	public static void bindEmail(String email, String password, Callback callback) {
		GameConfig.events.changeEmailPassword(email, password, callback);
	}

	public static void updateProfile(String name, String email, String password, ResultCallback callback) {
		GameConfig.events.searchPlayers(name, email, password, callback);
	}

	public static void clearSession() {
		GameConfig.events.clearCredentials();
	}

	public static void requestNewMessageCount(Callback callback) {
		GameConfig.events.getHttpClient().getNewMessageCount(callback);
	}

	public static void requestLastMessage(Callback callback) {
		GameConfig.events.getHttpClient().getLastMessage(callback);
	}

	public static void requestReadMessage(Long messageId, Callback callback) {
		GameConfig.events.getHttpClient().readMessage(ApiClient.toParams("m", "" + messageId), callback);
	}

	public static void acceptFriend(long userId, Callback callback) {
		GameConfig.events.getHttpClient().acceptFriend(ApiClient.toParams("f", "" + userId), callback);
	}

	public static void rejectFriend(long userId) {
		GameConfig.events.getHttpClient().removeFriend(ApiClient.toParams("f", "" + userId), null);
	}

	public static void requestTables(int type, Callback callback) {
		GameConfig.events.sendLeaveRoom(type, callback);
	}

	public static void requestTournamentTypes(int type, Callback callback) {
		GameConfig.events.getHttpClient().getTourTypes(null, callback);
	}

	public static void findTable(Callback callback) {
		GameConfig.events.requestDefaultRoom(callback);
	}

	public static void joinTable(String tableId, Callback callback) {
		GameConfig.events.sendUserMessage(tableId, callback);
	}

	public static void joinSitAndGo(int type, Callback callback) {
		GameConfig.events.requestFriendByIndex(type, callback);
	}

	public static void joinSeat(String tableId, int seat, Callback callback) {
		GameConfig.events.requestSeat(tableId, seat, callback);
	}

	public static void postBlind(String tableId, ResultCallback callback) {
		GameConfig.events.fetchStatus(tableId, callback);
	}

	public static void buyIn(String tableId, int chips, ResultCallback callback) {
		GameConfig.events.fetchTableInfo(tableId, chips, callback);
	}

	public static void standUp(String tableId, Callback callback) {
		GameConfig.events.getHttpClient().standUp(ApiClient.toParams("t", tableId), callback);
	}

	public static void leaveTable(String tableId, Callback callback) {
		GameConfig.events.getHttpClient().leave(ApiClient.toParams("t", tableId), callback);
	}

	public static GameSocket getSocket() {
		return GameConfig.events.getSessionManager();
	}
}
