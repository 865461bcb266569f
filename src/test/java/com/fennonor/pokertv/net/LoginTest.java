/*
 * Tests login end to end. A headless game starts with a device id and logs in as a guest or with
 * saved email credentials. The tests check the lobby header, the saved preferences, and the
 * dialogs shown when a login is refused, fails or is displaced by a second login of the same
 * account. Two tests work below the screens: one frames an encoded push by hand and feeds it to a
 * GameSocket, and the other resets a raw TCP connection under a SocketClient. The game is stopped
 * after each test, and helpers read labels off the current stage and wait on callbacks through a
 * queue.
 */
package com.fennonor.pokertv.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.ServerApi;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.HeadlessGame;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.GameRequest;
import com.fennonor.pokertv.g.request.LoginRequest;
import com.fennonor.pokertv.g.request.RequestRegistry;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.GameSocket;
import com.fennonor.pokertv.screens.LobbyPlayerPanel;
import com.fennonor.pokertv.screens.LobbyScreen;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** Logging in through the game server stand-in and reaching the lobby. */
public class LoginTest {
    /**
     * Stops the game after every test, so each test begins with its own HeadlessGame.start.
     */
    @After
    public void stop() throws Exception {
        HeadlessGame.stop();
    }

    @Test
    public void firstStartLogsInAsGuestAndShowsNameAndCoinsInTheLobby() throws Exception {
        HeadlessGame.start();
        waitForLobby();
        // The lobby panel's labels are read through HeadlessGame.call and returned as plain
        // strings.
        List<String> header = HeadlessGame.call(() -> texts(HeadlessGame.find(stage(), LobbyPlayerPanel.class).get(0)));
        // The stand-in names a new guest as the client asks (GameConfig.guestName) and gives it 100000 coins.
        assertEquals("Headless", header.get(0));
        // The coin label uses the default locale's digit grouping, so the expected text is
        // formatted the same way instead of being written out.
        assertEquals(NumberFormat.getNumberInstance().format(100000), header.get(1));
        assertEquals("LV.1", header.get(2));
        assertTrue(GameConfig.user.userId > 0);
        assertEquals("guest", GameConfig.preferences.getString("login_type"));
    }

    @Test
    public void savedEmailLoginLogsInWithIt() throws Exception {
        String device = UUID.randomUUID().toString();
        HeadlessGame.start(device);
        waitForLobby();
        long uid = GameConfig.user.userId;
        // Building the email from the new user id keeps it distinct from any address bound in
        // earlier tests or runs.
        String email = "p" + uid + "@example.com";
        BaseRequest bound = await(cb -> ServerApi.bindEmail(email, "secret", cb));
        assertEquals(1, bound.getResult());
        HeadlessGame.stop();

        // The same saved login on a new device id: a guest login would make a new account.
        String other = UUID.randomUUID().toString();
        // Copying the first device's preferences file into the new id's location makes the second
        // start read the saved email login. Because the device id is new, only the email login can
        // lead back to the same user id.
        File to = prefs(other);
        to.getParentFile().mkdirs();
        Files.copy(prefs(device).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        HeadlessGame.start(other);
        waitForLobby();
        assertEquals(uid, GameConfig.user.userId);
        assertEquals(email, GameConfig.preferences.getString("email"));
        assertEquals("email", GameConfig.preferences.getString("login_type"));
    }

    @Test
    public void refusedLoginShowsTheFailureDialog() throws Exception {
        String device = UUID.randomUUID().toString();
        HeadlessGame.start(device);
        waitForLobby();
        // The stand-in lets one device id (login param i) make 5 guests; this is the first, 4 more follow.
        for (int i = 1; i < 5; i++) {
            final String udid = device + "-" + i;
            // A result of 1 means the server accepted this guest login.
            assertEquals(1, await(cb -> GameConfig.apiClient.loginAsGuest(udid, "Headless", cb)).getResult());
        }
        HeadlessGame.stop();

        // A 6th new guest from the same device id is refused with 501.
        HeadlessGame.start(UUID.randomUUID().toString());
        // The device token is replaced with the first test device's id, so the login this start
        // makes counts against that id's guest limit.
        HeadlessGame.run(() -> GameConfig.deviceToken = device);
        HeadlessGame.waitFor("the 501 dialog", () -> shows("Login Failed")
                && shows("Today your device ID or IP address registered\n too many times, please try it later."));
        assertTrue(!(HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen));
    }

    @Test
    public void savedEmailWithAWrongPasswordShowsLoginFailed() throws Exception {
        String device = UUID.randomUUID().toString();
        HeadlessGame.start(device);
        waitForLobby();
        String email = "p" + GameConfig.user.userId + "@example.com";
        assertEquals(1, await(cb -> ServerApi.bindEmail(email, "secret", cb)).getResult());
        // The password was changed elsewhere: the saved one no longer matches.
        HeadlessGame.run(() -> GameConfig.preferences.putString("password", "old").flush());
        HeadlessGame.stop();

        // Same device id as before, so the saved email and the changed password are read again.
        HeadlessGame.start(device);
        HeadlessGame.waitFor("the failure dialog", () -> shows("Login failed!") && shows("Exit") && shows("logout"));
        assertTrue(!(HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen));
    }

    @Test
    public void secondLoginOfTheSameAccountWarnsTheFirst() throws Exception {
        String device = UUID.randomUUID().toString();
        HeadlessGame.start(device);
        waitForLobby();
        // A second client (the game's own ApiClient on its own connection) logs in as the same guest.
        ApiClient second = new ApiClient();
        try {
            LoginRequest login = (LoginRequest) await(cb -> second.loginAsGuest(device, "Headless", cb));
            assertEquals(1, login.getResult());
            HeadlessGame.waitFor("the warning", () -> shows("Warning") && shows("Sorry,you have login another device."));
            // Its OK quits the game.
            HeadlessGame.key(Input.Keys.DPAD_DOWN);
            HeadlessGame.key(Input.Keys.ENTER);
            HeadlessGame.waitForExit();
        } finally {
            second.getSocket().disconnect();
        }
    }

    @Test
    public void bodyEncodedAsTheStandInSendsItDecodesInTheClient() throws Exception {
        // Registers the request types so the socket can turn the decoded body into a GameRequest,
        // which the cast after the poll relies on.
        RequestRegistry.registerAll();
        GameSocket socket = new GameSocket();
        socket.startTasks();
        LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<Object>();
        socket.subscribe("GAME", got::offer);
        // JSONObject(true) keeps insertion order, so the serialized body lists its fields in the
        // order they are put.
        JSONObject body = new JSONObject(true);
        body.put("notify", "GAME");
        body.put("code", 117);
        body.put("tid", "t1");
        // Non-ASCII letters, quotes and a dash check that the UTF-8 bytes come back unchanged
        // after encoding and decoding.
        body.put("name", "Zoë 李");
        body.put("text", "Grüße, \"friend\" — ½");
        // The stand-in's frame payload (after the length): '$', 241, request id 0 (a push), the encoded body.
        byte[] encoded = CharsetCodec.encode(body.toJSONString().getBytes(StandardCharsets.UTF_8), CharsetCodec.DEFAULT_KEY);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream frame = new DataOutputStream(bytes);
        frame.writeByte('$');
        frame.writeInt(241);
        frame.writeInt(0);
        frame.write(encoded);
        // onData is given the payload without the length prefix, the part the client parses after
        // framing.
        socket.onData(bytes.toByteArray());

        // Delivery to the subscriber is not assumed to happen inside onData, hence the timed poll.
        GameRequest push = (GameRequest) got.poll(20, TimeUnit.SECONDS);
        assertNotNull("the push reached its subscriber", push);
        // Request id 0 in the frame marks a push, which the client exposes as request id -1.
        assertEquals(-1, push.getConnection().getRequestId());
        assertEquals(117, push.getInt("code"));
        assertEquals("Zoë 李", push.getString("name"));
        assertEquals("Grüße, \"friend\" — ½", push.getString("text"));
    }

    @Test
    public void serverFindingSocketDisconnectsWhenTheServerResetsTheConnection() throws Exception {
        // SocketClient needs Gdx.net, and no game is started in this test, so the headless
        // backend's implementation is set directly.
        Gdx.net = new HeadlessNet(new HeadlessApplicationConfiguration());
        // Port 0 lets the OS pick a free port, which is read back with getLocalPort.
        try (ServerSocket server = new ServerSocket(0)) {
            SocketClient client = new SocketClient("127.0.0.1", server.getLocalPort());
            client.connect();
            Socket peer = server.accept();
            // Reset, not closed: the read fails instead of reaching the end of the stream.
            peer.setSoLinger(true, 0);
            peer.close();
            // Polls up to 100 times at 50 ms, about 5 seconds, for the client to clear its socket
            // field.
            for (int i = 0; i < 100 && client.socket != null; i++) Thread.sleep(50);
            assertNull("disconnected as at the end of the stream", client.socket);
        }
    }

    static void waitForLobby() throws Exception {
        // The player panel is required too, so tests that read it find it present.
        HeadlessGame.waitFor("lobby", () -> HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen
                && !HeadlessGame.find(stage(), LobbyPlayerPanel.class).isEmpty());
    }

    static com.badlogic.gdx.scenes.scene2d.Stage stage() {
        return ((BaseScreen) HeadlessGame.game.getCurrentScreen()).getStage();
    }

    /** Whether a label on the current screen shows exactly this text. */
    static boolean shows(String text) {
        for (Label label : HeadlessGame.find(stage(), Label.class)) {
            // Matches only a label whose whole text equals the argument; a label containing the
            // text among other words does not count.
            if (text.contentEquals(label.getText())) return true;
        }
        return false;
    }

    /** The texts of the panel's own labels in order: name, coins, level. */
    static List<String> texts(LobbyPlayerPanel panel) {
        List<String> texts = new ArrayList<String>();
        // Only direct children are read, in child order. Labels inside nested groups are skipped.
        for (Actor a : panel.getChildren()) {
            if (a instanceof Label) texts.add(((Label) a).getText().toString());
        }
        return texts;
    }

    /** The headless preferences file "poker_king" of a device id (HeadlessGame's preferences directory). */
    static File prefs(String udid) {
        // The path must match where HeadlessGame keeps each device's preferences, or the copy in
        // savedEmailLoginLogsInWithIt reads or writes the wrong file.
        return new File(System.getProperty("user.home"), ".pokertv-test-prefs/" + udid + "/poker_king");
    }

    interface Call {
        void send(Callback callback) throws Exception;
    }

    /** Makes the call with a callback and waits for what it is handed. */
    static BaseRequest await(Call call) throws Exception {
        LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<Object>();
        call.send(got::offer);
        // Waits at most 20 seconds and turns a missing reply into a failure instead of a hang.
        Object result = got.poll(20, TimeUnit.SECONDS);
        if (result == null) throw new AssertionError("no reply");
        return (BaseRequest) result;
    }
}
