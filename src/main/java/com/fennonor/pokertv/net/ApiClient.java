/*
 * Client-side entry point for the poker server: it owns one GameSocket and a GameCommands object,
 * turns method arguments into short-keyed string maps and hands them to the matching command
 * together with a callback. Logging in has two phases. When the socket is not connected, a login
 * method asks findServer for a server through LobbyClient, SessionInitCallback stores the returned
 * ServerConfig and calls startGame, and the WELCOME message then reruns the same login. The second
 * run finds the socket connected and sends the request. The login callbacks share
 * handleLoginResponse, which records the user and token, and they store the login type that
 * autoLogin later reads from GameConfig.preferences.
 */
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

  /**
   * Shared with ShutdownHook, which reads it directly; its connection state is also what
   * isLoggedIn reports.
   */
  final GameSocket socket = new GameSocket();
  /**
   * Set by SessionInitCallback before it calls startGame, which reads host and port from it; null
   * until a server has been found.
   */
  ServerConfig serverConfig;
  /**
   * Created through createCommands so a subclass can supply its own; the commands get a
   * back-reference to this client.
   */
  private GameCommands commands;

  /**
   * Starts the socket's tasks before building the commands. createCommands runs inside this
   * constructor, so an override must not depend on fields that a subclass initialises, as they are
   * not yet set.
   */
  public ApiClient() {
    socket.startTasks();
    commands = createCommands();
    commands.setApiClient(this);

    // Close the socket when the JVM shuts down.
    Runtime.getRuntime().addShutdownHook(new Thread(new ShutdownHook(this)));
  }

  /**
   * Builds a map from alternating keys and values; len drops a trailing unpaired argument, so
   * toParams("t", "12", "c") gives len 3 - 1 = 2 and the map {t=12}, and no arguments give an
   * empty map. A repeated key keeps its last value.
   */
  public static Map toParams(String... vars) {
    int len = vars.length - vars.length % 2;
    Map map = new HashMap();
    for (int i = 0; i < len; i += 2) {
      map.put(vars[i], vars[i + 1]);
    }
    return map;
  }

  protected GameCommands createCommands() {
    return new GameCommands();
  }

  public void quickJoin(int room, int type, Callback callback) {
    getCommands().quick(toParams("r", "" + room, "m", "" + type),
        wrapCallback(callback));
  }

  public void requestTournamentTypes(int mode, Callback callback) {
    Map params = new HashMap();
    params.put("m", "" + mode);
    commands.getTourTypes(params, wrapCallback(callback));
  }

  /**
   * Passes a null callback, which wrapCallback keeps as null, so the request is sent with no
   * response handler.
   */
  public void requestFriendById(long playerId) {
    requestFriendById(playerId, null);
  }

  public void requestFriendById(long playerId, Callback callback) {
    Map params = new HashMap();
    params.put("f", "" + playerId);
    commands.requestFriend(params, wrapCallback(callback));
  }

  /**
   * Acts only when getResult() is 1; any other result leaves user, token and preferences
   * untouched. On success it publishes the user to GameConfig and Config and gives the socket the
   * token for later messages.
   */
  protected void handleLoginResponse(LoginRequest response, String username, String password) {
    if (response.getResult() == 1) {
      GameConfig.user = response.user;
      socket.setToken(GameConfig.user.token);
      Config.set(GameConfig.user);

      // Only the email login passes both credentials; the guest and social callbacks pass null and
      // write their own preferences. The stored login type becomes email and the saved social
      // token is removed, so autoLogin takes the email path next time.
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

  public void requestPlayerInfo(Long playerId, Callback callback) {
    Map params = new HashMap();
    params.put("m", "" + playerId);
    commands.getPlayerInfo(params, wrapCallback(callback));
  }

  /**
   * Does not log in by itself: it finds a server, connects, and runs the runnable once the
   * server's WELCOME arrives; if no server config comes back the runnable never runs.
   */
  public void loginAndRun(Runnable runnable) {
    findServer(null, new SessionInitCallback(this, runnable));
  }

  public void requestSeat(String table, int seat, Callback callback) {
    getCommands().join(toParams("s", "" + seat, "t", table), wrapCallback(callback));
  }

  /**
   * When not connected, defers to loginAndRun with a runnable that calls this method again, which
   * then finds isLoggedIn true and sends the request. The callback goes to FacebookLoginCallback
   * unwrapped, so it must not be null.
   */
  public void loginWithFacebook(String accessToken, long expiresAt, Callback callback) {
    if (!isLoggedIn()) {
      loginAndRun(new RetryFacebookLoginRunnable(this, accessToken, expiresAt, callback));
    } else {
      String deviceToken = getDeviceToken();

      // l, d and o carry the same constants in every login method, and o also matches
      // sendProtocol; w, h, v and i describe this device and build.
      Map params = new HashMap();
      params.put("a", accessToken);
      params.put("l", "1");
      params.put("d", "9");
      params.put("w", "" + GameConfig.screenWidth);
      params.put("h", "" + GameConfig.screenHeight);
      params.put("v", GameConfig.version);
      params.put("i", deviceToken);
      params.put("o", "2");

      commands.loginFacebook(params,
          new FacebookLoginCallback(this, accessToken, expiresAt, callback));
    }
  }

  /**
   * A new LobbyClient is made on each call and the callback becomes its listener, receiving the
   * ServerConfig it finds; loginAndRun passes a null resource.
   */
  public void findServer(String resource, Callback callback) {
    LobbyClient lobby = new LobbyClient(GameConfig.serverAddresses);
    lobby.pickServer();
    lobby.setListener(callback);
    lobby.requestPokerServer(resource);
  }

  public void standUp(String tableId, ResultCallback callback) {
    getCommands().standUp(toParams("t", tableId), callback);
  }

  /**
   * Same two-phase flow as loginWithFacebook; EmailLoginCallback keeps the username and password
   * so handleLoginResponse can store them on success.
   */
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

      commands.login(params, new EmailLoginCallback(this, username, password, callback));
    }
  }

  /**
   * The screen name is URL-encoded only when not blank, so a blank or null name is put as is;
   * email and password are added only when non-null. ScreenNameCallback gets the raw password and
   * screen name to update local state after success.
   */
  public void updateProfile(String screenName, String email, String password, ResultCallback result) {
    Map params = new HashMap();
    params.put("n", StringUtils.isNotBlank(screenName) ? URLEncoder.encode(screenName) : screenName);
    if (email != null) {
      params.put("o", email);
    }
    if (password != null) {
      params.put("p", password);
    }

    commands.modifyInfo(params, new ScreenNameCallback(this, password, screenName, result));
  }

  /**
   * Chooses the login from the stored login_type and returns false only when none applies, in
   * which case no request is made. A blank type together with a known udid is treated as a guest.
   */
  public boolean autoLogin(Callback callback) {
    String loginType = GameConfig.preferences.getString("login_type");
    if ((StringUtils.isBlank(loginType) && GameConfig.udid != null) ||
        "guest".equals(loginType)) {
      loginAsGuest(GameConfig.udid, GameConfig.guestName, callback);
      return true;
    } else if ("facebook".equals(loginType)) {
      String accessToken = GameConfig.preferences.getString("fb_access_token");
      long expiresAt = GameConfig.preferences.getLong("fb_expiresAt", 0L);

      // A missing expiry reads as 0, which is always before the current time. For example, a
      // stored expiry of 0 gives 0 < now, so this case goes to the interactive sign-in instead of
      // reusing the token.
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

  public GameCommands getCommands() {
    return commands;
  }

  public void joinSitAndGo(int type, Callback callback) {
    getCommands().joinSitAndGo(toParams("f", "" + type), wrapCallback(callback));
  }

  public void requestGiftList(long giftId, Callback callback) {
    Map params = new HashMap();
    params.put("f", "" + giftId);
    commands.getGiftList(params, wrapCallback(callback));
  }

  public void requestLastMessage(Callback callback) {
    commands.getLastMessage(wrapCallback(callback));
  }

  /**
   * Synchronized so two callers cannot interleave the reset and connect steps. Requires
   * serverConfig to be set. When already connected, the callback runs at once on the calling
   * thread; with a null callback and no connection it connects but neither subscribes nor sends
   * the protocol message.
   */
  public synchronized void startGame(Runnable callback) {
    if (!socket.isConnected()) {
      // Clears any earlier connection state before the key and address are changed.
      socket.disconnect();

      CharsetCodec.key = "SOCKET_KEY_PLACEHOLDER";
      socket.setAddress(serverConfig.host, serverConfig.port);

      // Removing the old WELCOME handler first keeps an earlier login's runnable from running
      // again on this connection.
      socket.unsubscribe("WELCOME");
      if (callback != null) {
        socket.subscribe("WELCOME", new RunnableResponseCallback(this, callback));
      }

      socket.connect();

      // sendProtocol goes out only after connect reports a connection; the callback itself runs
      // later, when WELCOME arrives.
      if (socket.isConnected() && callback != null) {
        sendProtocol();
      }
    } else if (callback != null) {
      callback.run();
    }
  }

  public void bet(String tableId, int chips, ResultCallback callback) {
    getCommands().bet(toParams("t", tableId, "c", "" + chips), callback);
  }

  /**
   * When the user cannot bind, the callback gets null at once and no request is sent; the callback
   * must not be null on that path.
   */
  public void bindFacebook(String fbToken, long expiresAt, Callback callback) {

    if (!GameConfig.user.bindable) {
      callback.onResult(null);
    } else {
      Map params = new HashMap();
      params.put("a", fbToken);

      commands.bindFacebook(params, new BindFacebookCallback(this, fbToken, expiresAt, callback));
    }

  }

  public void joinTable(String tableId, Callback callback) {
    joinTable(null, tableId, callback);
  }

  public void leaveTable(String tableId, ResultCallback callback) {
    getCommands().leave(toParams("t", tableId), callback);
  }

  public void loginAsGuest(String guestId, String deviceName, Callback callback) {
    if (!isLoggedIn()) {
      loginAndRun(new RetryGuestLoginRunnable(this, guestId, deviceName, callback));
    } else {
      String deviceToken = getDeviceToken();

      Map params = new HashMap();
      params.put("u", guestId);
      params.put("l", "1");
      params.put("d", "9");
      params.put("n", UrlUtils.urlEncode(deviceName));
      params.put("w", "" + GameConfig.screenWidth);
      params.put("h", "" + GameConfig.screenHeight);
      params.put("v", GameConfig.version);
      params.put("i", deviceToken);
      params.put("o", "2");

      commands.loginGuest(params, new GuestLoginCallback(this, callback));
    }
  }

  public GameSocket getSocket() {
    return socket;
  }

  public void buyIn(String tableId, int chips, ResultCallback callback) {
    getCommands().buyIn(toParams("t", tableId, "c", "" + chips), callback);
  }

  /**
   * Same check as bindFacebook: an unbindable user gets null immediately and nothing is sent.
   */
  public void bindEmail(String email, String password, Callback callback) {

    if (!GameConfig.user.bindable) {
      callback.onResult(null);
    } else {
      Map params = new HashMap();
      params.put("e", email);
      params.put("p", password);

      commands.bindEmail(params, new BindEmailCallback(this, email, password, callback));
    }

  }

  public void ante(String tableId, ResultCallback callback) {
    getCommands().ante(toParams("t", tableId), callback);
  }

  public void raise(String tableId, int chips, ResultCallback callback) {
    getCommands().raise(toParams("t", tableId, "c", "" + chips), callback);
  }

  public void requestLeaderboard(Callback callback) {
    commands.getTopRank(wrapCallback(callback));
  }

  public void requestTables(int type, Callback callback) {
    getCommands().getTables(toParams("r", "" + type), wrapCallback(callback));
  }

  public void sendGiftToUser(long userId, Callback callback) {
    Map params = new HashMap();
    params.put("u", "" + userId);
    getCommands().buyGift(params, wrapCallback(callback));
  }

  /**
   * True means the socket is connected, not that a login succeeded; the login methods use it to
   * decide whether to connect first.
   */
  public boolean isLoggedIn() {
    return this.socket.isConnected();
  }

  /**
   * The seat is added only when not blank, so joinTable(tableId) with its null seat sends only t.
   */
  public void joinTable(String seat, String tableId, Callback callback) {
    Map params = new HashMap();
    params.put("t", tableId);
    if (StringUtils.isNotBlank(seat)) {
      params.put("s", seat);
    }

    getCommands().joinTable(params, wrapCallback(callback));
  }

  public void allIn(String tableId, ResultCallback callback) {
    getCommands().allIn(toParams("t", tableId), callback);
  }

  /**
   * Null stays null so the command gets no handler; otherwise responses pass unchanged through
   * ResponseForwardingCallback.
   */
  public Callback wrapCallback(Callback callback) {
    return callback == null ? null : new ResponseForwardingCallback(this, callback);
  }

  /**
   * Removing login_type means autoLogin no longer picks the social or email path on the next
   * attempt.
   */
  public void clearCredentials() {
    GameConfig.preferences.remove("fb_access_token");
    GameConfig.preferences.remove("fb_expiresAt");
    GameConfig.preferences.remove("email");
    GameConfig.preferences.remove("password");
    GameConfig.preferences.remove("login_type");
    GameConfig.preferences.flush();
  }

  /**
   * Not wrapped: MoneyUpdateCallback itself copes with a null callback and also updates the stored
   * coin count.
   */
  public void refreshMoney(Callback callback) {
    commands.getMyCoin(new MoneyUpdateCallback(this, callback));
  }

  public void call(String tableId, ResultCallback callback) {
    getCommands().call(toParams("t", tableId), callback);
  }

  public void quickJoin(Callback callback) {
    quickJoin(0, 9, callback);
  }

  public void check(String tableId, ResultCallback callback) {
    getCommands().check(toParams("t", tableId), callback);
  }

  /**
   * Uses LoginResultHandler, which starts the game on success or shows a failure dialog; returns
   * what autoLogin returns.
   */
  public boolean tryAutoLogin() {
    return autoLogin(new LoginResultHandler(this));
  }

  /**
   * Sent right after connecting with no callback, so any reply is not handled here.
   */
  public void sendProtocol() {
    Map params = new HashMap();
    params.put("o", "2");

    commands.protocol(params, null);
  }

  public void fold(String tableId, ResultCallback callback) {
    getCommands().fold(toParams("t", tableId), callback);
  }

  public void fetchUserInfo(long userId, Callback callback) {
    getCommands().getUserInfo(toParams("u", "" + userId), wrapCallback(callback));
  }

  /**
   * Protected so a subclass can supply a different device token to the login methods.
   */
  protected String getDeviceToken() {
    return GameConfig.deviceToken;
  }

}
