package com.fennonor.pokertv;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.GameSocket;
import com.fennonor.pokertv.message.ResultCallback;
import com.fennonor.pokertv.net.ApiClient;

/**
 * Static calls on the server client GameConfig.apiClient, under the names the screens use.
 * GameConfig.ServerApi is the same class.
 */
public class ServerApi {
	public static void loginWithFacebook(String accessToken, long expiresAt, Callback callback) {
		GameConfig.apiClient.loginWithFacebook(accessToken, expiresAt, callback);
	}

	public static void bindEmail(String email, String password, Callback callback) {
		GameConfig.apiClient.changeEmailPassword(email, password, callback);
	}

	public static void updateProfile(String name, String email, String password, ResultCallback callback) {
		GameConfig.apiClient.searchPlayers(name, email, password, callback);
	}

	public static void clearSavedLogin() {
		GameConfig.apiClient.clearCredentials();
	}

	public static void requestNewMessageCount(Callback callback) {
		GameConfig.apiClient.getHttpClient().getNewMessageCount(callback);
	}

	public static void requestLastMessage(Callback callback) {
		GameConfig.apiClient.getHttpClient().getLastMessage(callback);
	}

	public static void requestReadMessage(Long messageId, Callback callback) {
		GameConfig.apiClient.getHttpClient().readMessage(ApiClient.toParams("m", "" + messageId), callback);
	}

	public static void acceptFriend(long userId, Callback callback) {
		GameConfig.apiClient.getHttpClient().acceptFriend(ApiClient.toParams("f", "" + userId), callback);
	}

	public static void rejectFriend(long userId) {
		GameConfig.apiClient.getHttpClient().removeFriend(ApiClient.toParams("f", "" + userId), null);
	}

	public static void requestTables(int type, Callback callback) {
		GameConfig.apiClient.sendLeaveRoom(type, callback);
	}

	public static void requestTournamentTypes(int type, Callback callback) {
		GameConfig.apiClient.getHttpClient().getTourTypes(null, callback);
	}

	public static void findTable(Callback callback) {
		GameConfig.apiClient.requestDefaultRoom(callback);
	}

	public static void joinTable(String tableId, Callback callback) {
		GameConfig.apiClient.sendUserMessage(tableId, callback);
	}

	public static void joinSitAndGo(int type, Callback callback) {
		GameConfig.apiClient.requestFriendByIndex(type, callback);
	}

	public static void joinSeat(String tableId, int seat, Callback callback) {
		GameConfig.apiClient.requestSeat(tableId, seat, callback);
	}

	public static void postBlind(String tableId, ResultCallback callback) {
		GameConfig.apiClient.fetchStatus(tableId, callback);
	}

	public static void buyIn(String tableId, int chips, ResultCallback callback) {
		GameConfig.apiClient.fetchTableInfo(tableId, chips, callback);
	}

	public static void standUp(String tableId, Callback callback) {
		GameConfig.apiClient.getHttpClient().standUp(ApiClient.toParams("t", tableId), callback);
	}

	public static void leaveTable(String tableId, Callback callback) {
		GameConfig.apiClient.getHttpClient().leave(ApiClient.toParams("t", tableId), callback);
	}

	public static GameSocket getSocket() {
		return GameConfig.apiClient.getSessionManager();
	}
}
