package com.fennonor.pokertv.net;

import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.g.request.LoginRequest;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.GameSocket;
import com.fennonor.pokertv.message.LobbyClient;
import com.fennonor.pokertv.message.ResultCallback;
import com.fennonor.pokertv.message.ServerConfig;
import com.fennonor.pokertv.hand.UiHelper;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The main client ApiClient; handles login, session management, game-level messages
 */
public class ApiClient {

  final GameSocket sessionManager = new GameSocket();
  ServerConfig session;
  private GameCommands httpClient;

  public ApiClient() {
    sessionManager.startTasks();
    httpClient = createHttpClient();
    httpClient.setConnection(this);

    // Close the socket when the JVM shuts down.
    Runtime.getRuntime().addShutdownHook(new Thread(new ShutdownHook(this)));
  }

  public static Map toParams(String... vars) {
    int len = vars.length - vars.length % 2;
    Map map = new HashMap();
    for (int i = 0; i < len; i += 2) {
      map.put(vars[i], vars[i + 1]);
    }
    return map;
  }

  protected GameCommands createHttpClient() {
    return new GameCommands();
  }

  public void postRoomSeat(int room, int type, Callback callback) {
    getHttpClient().quick(toParams("r", "" + room, "m", "" + type),
        wrapCallback(callback));
  }

  public void sendMode(int playerId, Callback callback) {
    Map params = new HashMap();
    params.put("m", "" + playerId);
    httpClient.getTourTypes(params, wrapCallback(callback));
  }

  public void requestFriendById(long playerId) {
    requestFriendById(playerId, null);
  }

  public void requestFriendById(long playerId, Callback callback) {
    Map params = new HashMap();
    params.put("f", "" + playerId);
    httpClient.friend(params, wrapCallback(callback));
  }

  protected void handleLoginResponse(LoginRequest response, String username, String password) {
    if (response.getResult() == 1) {
      GameConfig.session = response.user;
      sessionManager.setToken(GameConfig.session.token);
      Config.set(GameConfig.session);

      if (username != null && password != null) {
        GameConfig.preferences.putString("login_type", "email");
        GameConfig.preferences.putString("email", username);
        GameConfig.preferences.putString("password", password);
        GameConfig.preferences.remove("fb_access_token");
        GameConfig.preferences.remove("fb_expiresAt");
        GameConfig.preferences.flush();
      }
    }
  }

  public void sendPlayerId(Long playerId, Callback callback) {
    Map params = new HashMap();
    params.put("m", "" + playerId);
    httpClient.player(params, wrapCallback(callback));
  }

  public void loginAndRun(Runnable runnable) {
    downloadFile((String) null, (Callback) new SessionInitCallback(this, runnable));
  }

  public void requestSeat(String table, int seat, Callback callback) {
    getHttpClient().join(toParams("s", "" + seat, "t", table), wrapCallback(callback));
  }

  public void loginWithFacebook(String accessToken, long expiresAt, Callback callback) {
    if (!isLoggedIn()) {
      loginAndRun(new RetryFacebookLoginRunnable(this, accessToken, expiresAt, callback));
    } else {
      String deviceToken = getDeviceToken();

      Map params = new HashMap();
      params.put("a", accessToken);
      params.put("l", "1");
      params.put("d", "9");
      params.put("w", "" + GameConfig.screenWidth);
      params.put("h", "" + GameConfig.screenHeight);
      params.put("v", GameConfig.version);
      params.put("i", deviceToken);
      params.put("o", "2");

      httpClient.loginFacebook(params,
          new FacebookLoginCallback(this, accessToken, expiresAt, callback));
    }
  }

  public void downloadFile(String name, Callback callback) {
    LobbyClient downloader = new LobbyClient(GameConfig.serverAddresses);
    downloader.pickServer();
    downloader.setListener(callback);
    downloader.loginPoker(name);
  }

  public void fetchTableState(String table, ResultCallback callback) {
    getHttpClient().standUp(toParams("t", table), callback);
  }

  public void loginWithEmail(String username, String password, Callback callback) {
    if (!isLoggedIn()) {
      loginAndRun(new RetryEmailLoginRunnable(this, username, password, callback));
    } else {
      String deviceToken = getDeviceToken();

      Map params = new HashMap();
      params.put("u", username);
      params.put("l", "1");
      params.put("p", password);
      params.put("d", "9");
      params.put("w", "" + GameConfig.screenWidth);
      params.put("h", "" + GameConfig.screenHeight);
      params.put("v", GameConfig.version);
      params.put("i", deviceToken);
      params.put("o", "2");

      httpClient.login(params, new EmailLoginCallback(this, username, password, callback));
    }
  }

  public void searchPlayers(String username, String email, String password, ResultCallback result) {
    Map params = new HashMap();
    params.put("n", StringUtils.isNotBlank(username) ? URLEncoder.encode(username) : username);
    if (email != null) {
      params.put("o", email);
    }
    if (password != null) {
      params.put("p", password);
    }

    ScreenNameCallback callback = new ScreenNameCallback(this, password, username, result);

    httpClient.modifyInfo(params, callback);
  }

  public boolean autoLogin(Callback callback) {
    String loginType = GameConfig.preferences.getString("login_type");
    if ((StringUtils.isBlank(loginType) && GameConfig.udid != null) ||
        "guest".equals(loginType)) {
      registerEmail(GameConfig.udid, GameConfig.guestName, callback);
      return true;
    } else if ("facebook".equals(loginType)) {
      String accessToken = GameConfig.preferences.getString("fb_access_token");
      long expiresAt = GameConfig.preferences.getLong("fb_expiresAt", 0L);

      if (expiresAt < System.currentTimeMillis()) {
        UiHelper.signInWithFacebook(callback);
      } else {
        loginWithFacebook(accessToken, expiresAt, callback);
      }
      return true;
    } else if ("email".equals(loginType)) {
      String username = GameConfig.preferences.getString("email");
      String password = GameConfig.preferences.getString("password");
      loginWithEmail(username, password, callback);
      return true;
    } else {
      return false;
    }
  }

  public GameCommands getHttpClient() {
    return httpClient;
  }

  public void requestFriendByIndex(int index, Callback callback) {
    getHttpClient().joinSitAndGo(toParams("f", "" + index), wrapCallback(callback));
  }

  public void requestGiftById(long giftId, Callback callback) {
    Map params = new HashMap();
    params.put("f", "" + giftId);
    httpClient.gift(params, wrapCallback(callback));
  }

  public void requestRewards(Callback callback) {
    httpClient.getLastMessage(wrapCallback(callback));
  }

  public synchronized void startGame(Runnable callback) {
    if (!sessionManager.isConnected()) {
      sessionManager.disconnect();

      CharsetCodec.key = "SOCKET_KEY_PLACEHOLDER";
      sessionManager.setAddress(session.host, session.port);

      sessionManager.unsubscribe("WELCOME");
      if (callback != null) {
        sessionManager.subscribe("WELCOME", new RunnableResponseCallback(this, callback));
      }

      sessionManager.connect();

      if (sessionManager.isConnected() && callback != null) {
        sendHeartbeat();
      }
    } else if (callback != null) {
      callback.run();
    }
  }

  public void fetchTableStatus(String windowSize, int rowHeight, ResultCallback callback) {
    getHttpClient().bet(toParams("t", windowSize, "c", "" + rowHeight), callback);
  }

  public void verifyFacebookToken(String fbToken, long expiresAt, Callback callback) {

    if (!GameConfig.session.bindable) {
      callback.onResult(null);
    } else {
      Map params = new HashMap();
      params.put("a", fbToken);

      httpClient.bindFacebook(params, new FacebookTokenCallback(this, fbToken, expiresAt, callback));
    }

  }

  public void sendUserMessage(String message, Callback callback) {
    postMessage(null, message, callback);
  }

  public void fetchTablePlayers(String windowSize, ResultCallback callback) {
    getHttpClient().leave(toParams("t", windowSize), callback);
  }

  public void registerEmail(String email, String password, Callback callback) {
    if (!isLoggedIn()) {
      loginAndRun(new RetryRegisterRunnable(this, email, password, callback));
    } else {
      String guestId = getDeviceToken();

      Map params = new HashMap();
      params.put("u", email);
      params.put("l", "1");
      params.put("d", "9");
      params.put("n", UrlUtils.urlEncode(password));
      params.put("w", "" + GameConfig.screenWidth);
      params.put("h", "" + GameConfig.screenHeight);
      params.put("v", GameConfig.version);
      params.put("i", guestId);
      params.put("o", "2");

      httpClient.loginGuest(params, new GuestLoginCallback(this, callback));
    }
  }

  public GameSocket getSessionManager() {
    return sessionManager;
  }

  public void fetchTableInfo(String windowSize, int rowHeight, ResultCallback callback) {
    getHttpClient().buyIn(toParams("t", windowSize, "c", "" + rowHeight), callback);
  }

  public void changeEmailPassword(String email, String password, Callback callback) {

    if (!GameConfig.session.bindable) {
      callback.onResult(null);
    } else {
      Map params = new HashMap();
      params.put("e", email);
      params.put("p", password);

      httpClient.bindEmail(params, new ChangeEmailCallback(this, email, password, callback));
    }

  }

  public void fetchStatus(String windowSize, ResultCallback callback) {
    getHttpClient().ante(toParams("t", windowSize), callback);
  }

  public void fetchTableStats(String windowSize, int rowHeight, ResultCallback callback) {
    getHttpClient().raise(toParams("t", windowSize, "c", "" + rowHeight), callback);
  }

  public void requestLeaderboard(Callback callback) {
    httpClient.leaderboard(wrapCallback(callback));
  }

  public void sendLeaveRoom(int roomId, Callback callback) {
    getHttpClient().getTables(toParams("r", "" + roomId), wrapCallback(callback));
  }

  public void sendGiftToUser(long userId, Callback callback) {
    Map params = new HashMap();
    params.put("u", "" + userId);
    getHttpClient().sendGift(params, wrapCallback(callback));
  }

  public boolean isLoggedIn() {
    return this.sessionManager.isConnected();
  }

  public void postMessage(String room, String message, Callback callback) {
    Map params = new HashMap();
    params.put("t", message);
    if (StringUtils.isNotBlank(room)) {
      params.put("s", room);
    }

    getHttpClient().joinTable(params, wrapCallback(callback));
  }

  public void fetchRoomState(String windowSize, ResultCallback callback) {
    getHttpClient().allIn(toParams("t", windowSize), callback);
  }

  public Callback wrapCallback(Callback callback) {
    return callback == null ? null : new ResponseForwardingCallback(this, callback);
  }

  public void clearCredentials() {
    GameConfig.preferences.remove("fb_access_token");
    GameConfig.preferences.remove("fb_expiresAt");
    GameConfig.preferences.remove("email");
    GameConfig.preferences.remove("password");
    GameConfig.preferences.remove("login_type");
    GameConfig.preferences.flush();
  }

  public void refresh(Callback callback) {
    httpClient.getMyCoin(new MoneyUpdateCallback(this, callback));
  }

  public void fetchTableMembers(String windowSize, ResultCallback callback) {
    getHttpClient().call(toParams("t", windowSize), callback);
  }

  public void requestDefaultRoom(Callback callback) {
    postRoomSeat(0, 9, callback);
  }

  public void fetchSettings(String windowSize, ResultCallback callback) {
    getHttpClient().check(toParams("t", windowSize), callback);
  }

  public boolean tryAutoLogin() {
    return autoLogin(new LoginResultHandler(this));
  }

  public void sendHeartbeat() {
    Map params = new HashMap();
    params.put("o", "2");

    httpClient.protocol(params, null);
  }

  public void fetchUserInfo(String windowSize, ResultCallback callback) {
    getHttpClient().fold(toParams("t", windowSize), callback);
  }

  public void fetchUserInfo(long userId, Callback callback) {
    getHttpClient().getUserInfo(toParams("u", "" + userId), wrapCallback(callback));
  }

  protected String getDeviceToken() {
    return GameConfig.deviceToken;
  }

}
