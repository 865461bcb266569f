/*
 * Each method forwards to GameConfig.apiClient, which must already be set. Some methods call it
 * directly; others go through its command object with a one-pair parameter map from
 * ApiClient.toParams, with numeric ids turned into strings by concatenation. Results come back
 * only through the Callback or ResultCallback handed in.
 */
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
		GameConfig.apiClient.bindEmail(email, password, callback);
	}

	public static void updateProfile(String name, String email, String password, ResultCallback callback) {
		GameConfig.apiClient.updateProfile(name, email, password, callback);
	}

	public static void clearSavedLogin() {
		GameConfig.apiClient.clearCredentials();
	}

	public static void requestNewMessageCount(Callback callback) {
		GameConfig.apiClient.getCommands().getNewMessageCount(callback);
	}

	public static void requestLastMessage(Callback callback) {
		GameConfig.apiClient.getCommands().getLastMessage(callback);
	}

	/**
	 * The id is sent as text under "m"; a null Long becomes the text "null".
	 */
	public static void requestReadMessage(Long messageId, Callback callback) {
		GameConfig.apiClient.getCommands().readMessage(ApiClient.toParams("m", "" + messageId), callback);
	}

	/**
	 * The user id goes under "f", the same key rejectFriend uses.
	 */
	public static void acceptFriend(long userId, Callback callback) {
		GameConfig.apiClient.getCommands().acceptFriend(ApiClient.toParams("f", "" + userId), callback);
	}

	/**
	 * No callback is passed on, so the outcome does not reach the caller.
	 */
	public static void rejectFriend(long userId) {
		GameConfig.apiClient.getCommands().removeFriend(ApiClient.toParams("f", "" + userId), null);
	}

	public static void requestTables(int type, Callback callback) {
		GameConfig.apiClient.requestTables(type, callback);
	}

	public static void requestTournamentTypes(int type, Callback callback) {
		GameConfig.apiClient.getCommands().getTourTypes(null, callback);
	}

	/**
	 * The caller gives no table id; quickJoin receives only the callback.
	 */
	public static void findTable(Callback callback) {
		GameConfig.apiClient.quickJoin(callback);
	}

	public static void joinTable(String tableId, Callback callback) {
		GameConfig.apiClient.joinTable(tableId, callback);
	}

	public static void joinSitAndGo(int type, Callback callback) {
		GameConfig.apiClient.joinSitAndGo(type, callback);
	}

	/**
	 * seat is passed on as given; no range check happens here.
	 */
	public static void joinSeat(String tableId, int seat, Callback callback) {
		GameConfig.apiClient.requestSeat(tableId, seat, callback);
	}

	public static void postBlind(String tableId, ResultCallback callback) {
		GameConfig.apiClient.ante(tableId, callback);
	}

	public static void buyIn(String tableId, int chips, ResultCallback callback) {
		GameConfig.apiClient.buyIn(tableId, chips, callback);
	}

	/**
	 * standUp and leaveTable both send the table id under "t".
	 */
	public static void standUp(String tableId, Callback callback) {
		GameConfig.apiClient.getCommands().standUp(ApiClient.toParams("t", tableId), callback);
	}

	public static void leaveTable(String tableId, Callback callback) {
		GameConfig.apiClient.getCommands().leave(ApiClient.toParams("t", tableId), callback);
	}

	/**
	 * The socket is fetched from the client on each call rather than kept here, so a replaced
	 * socket shows up on the next call.
	 */
	public static GameSocket getSocket() {
		return GameConfig.apiClient.getSocket();
	}
}
