/*
 * Tests the player's own profile and the coin and chip features reached from the lobby. The
 * profile opens from the player panel, fills in the server's user info and avatar, and lets the
 * screen name be edited through a text prompt. A PAYMENT_UPDATE event makes the lobby header fetch
 * the coins again, and the "Buy Chips" tile sends a pack purchase to the PurchaseSystem manager
 * without changing the server's coins. Each test starts from a fresh lobby and checks results in
 * the widgets' texts, in GameConfig.user and through direct apiClient calls.
 */
package com.fennonor.pokertv.ui;

import static com.fennonor.pokertv.HeadlessGame.call;
import static com.fennonor.pokertv.HeadlessGame.key;
import static com.fennonor.pokertv.ui.LobbyDriver.enterLobby;
import static com.fennonor.pokertv.ui.LobbyDriver.hasKeysNow;
import static com.fennonor.pokertv.ui.LobbyDriver.only;
import static com.fennonor.pokertv.ui.LobbyDriver.textsNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.stub.PurchaseManagerStub;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.HeadlessGame;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.event.EventBus;
import com.fennonor.pokertv.g.request.GetMyCoinRequest;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.screens.LobbyPlayerPanel;
import com.fennonor.pokertv.screens.LobbyScreen;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** Own profile with avatar, screen name, header coins, buy chips. */
public class LobbyProfileTest {
    @After
    public void stop() throws Exception {
        HeadlessGame.stop();
    }

    /**
     * UP moves from the lobby tiles to the player panel, and ENTER opens the profile, which must
     * then hold the keys.
     */
    private static ProfilePanel openProfile(LobbyScreen lobby) throws Exception {
        key(Keys.DPAD_UP);               // the player panel
        key(Keys.ENTER);
        ProfilePanel profile = only(lobby, ProfilePanel.class);
        assertTrue(hasKeysNow(profile.keyHandler));
        return profile;
    }

    @Test
    public void playerPanelOpensTheProfileFilledFromTheServerWithTheAvatar() throws Exception {
        final LobbyScreen lobby = enterLobby();
        final ProfilePanel profile = openProfile(lobby);
        // The profile shows "Loading" until the user info arrives from the server.
        HeadlessGame.waitFor("user info", () -> !LobbyDriver.texts(profile).contains("Loading"));
        List<String> shown = textsNow(profile);
        // The user id is turned into a string to match the label, and "$0" and "Local" must appear
        // among the shown texts.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Personal information", GameConfig.user.name,
                "" + GameConfig.user.userId, "Hands Played:", "$0", "Local")));
        // The avatar image is set after it loads, so the test waits for a drawable before checking
        // that it has a width.
        HeadlessGame.waitFor("avatar", () -> profile.avatarImage.getDrawable() != null);
        assertTrue(call(() -> profile.avatarImage.getWidth() > 0));
        key(Keys.BACK);
        assertFalse(hasKeysNow(profile.keyHandler));
    }

    @Test
    public void editedScreenNameGoesToTheServerAndIntoTheLobbyHeader() throws Exception {
        final LobbyScreen lobby = enterLobby();
        // The keyboard goes in before the profile opens, so the name prompt is both answered and
        // recorded.
        LobbyDriver.Keyboard keyboard = LobbyDriver.keyboard();
        final ProfilePanel profile = openProfile(lobby);
        final LobbyPlayerPanel header = only(lobby, LobbyPlayerPanel.class);
        key(Keys.DPAD_DOWN);             // the name field
        assertTrue(call(() -> profile.nameField.hasFocus()));
        // Taking nanoTime modulo 100000 keeps the suffix to at most five digits; for example, a
        // remainder of 12345 gives "Renamed12345".
        final String name = "Renamed" + System.nanoTime() % 100000;
        keyboard.type(name);
        key(Keys.ENTER);
        HeadlessGame.waitFor("new name in the header", () -> LobbyDriver.texts(header).contains(name));
        // Exactly one prompt, titled "Edit Name", was opened during the edit.
        assertEquals(Collections.singletonList("Edit Name"), keyboard.prompts());
        assertEquals(name, GameConfig.user.name);
        assertEquals(name, call(() -> profile.nameField.nameLabel.getText()));
    }

    @Test
    public void paymentUpdateAsksForTheCoinsAndTheHeaderShowsThem() throws Exception {
        final LobbyScreen lobby = enterLobby();
        final LobbyPlayerPanel header = only(lobby, LobbyPlayerPanel.class);
        final long before = GameConfig.user.money;
        assertTrue(textsNow(header).contains(GameUtils.formatNumber(before)));
        // A gift to oneself costs the server's coins; the client is not told.
        final BlockingQueue<Object> reply = new ArrayBlockingQueue<Object>(1);
        // A gift sent to the player's own id lowers the server's coin count without telling the
        // client, so the header still shows the old amount.
        GameConfig.apiClient.sendGiftToUser(GameConfig.user.userId, reply::add);
        // This waits up to 20 seconds for the gift's reply, and the reply itself is not checked.
        reply.poll(20, TimeUnit.SECONDS);
        HeadlessGame.run(() -> EventBus.getInstance().post("PAYMENT_UPDATE"));
        // The header counts as updated once the old formatted amount is no longer among its texts.
        HeadlessGame.waitFor("coins in the header", () -> !LobbyDriver.texts(header).contains(GameUtils.formatNumber(before)));
        assertTrue(before > GameConfig.user.money);
        assertTrue(textsNow(header).contains(GameUtils.formatNumber(GameConfig.user.money)));
    }

    @Test
    public void buyChipsPackGoesToTheBillingStandInAndStaysUnpaid() throws Exception {
        final LobbyScreen lobby = enterLobby();
        final long before = GameConfig.user.money;
        // In these tests the PurchaseSystem manager is a PurchaseManagerStub, which records the
        // product ids requested from it.
        PurchaseManagerStub store = (PurchaseManagerStub) PurchaseSystem.getManager();
        key(Keys.DPAD_RIGHT);
        key(Keys.DPAD_RIGHT);
        // Three RIGHT presses from the first lobby tile reach "Buy Chips".
        key(Keys.DPAD_RIGHT);            // the "Buy Chips" tile
        key(Keys.ENTER);
        final GetChipsStage window = PokerGame.getChipsStage();
        assertTrue(hasKeysNow(window.keyHandler));
        assertEquals("Get Chips", call(() -> LobbyDriver.texts(window).get(0)));
        key(Keys.DPAD_DOWN);             // from 6000k down to 500k
        key(Keys.ENTER);
        // Exactly one purchase request, for "pk.10003", reached the store.
        assertEquals(Collections.singletonList("pk.10003"), store.getRequests());
        // No chips came: the server's coins are what they were.
        final BlockingQueue<GetMyCoinRequest> coins = new ArrayBlockingQueue<GetMyCoinRequest>(1);
        GameConfig.apiClient.refreshMoney(r -> coins.add((GetMyCoinRequest) r));
        // The server still reports the starting coins, and the local value is unchanged too.
        assertEquals(before, coins.poll(20, TimeUnit.SECONDS).coin);
        assertEquals(before, GameConfig.user.money);
        // BACK closes the chips window and takes its key handler out of the input chain.
        key(Keys.BACK);
        assertFalse(hasKeysNow(window.keyHandler));
    }
}
