/*
 * Drives the lobby of a headless game with simulated key presses and checks three parts of it: the
 * leave dialog opened by BACK or ESCAPE, the side menu opened by MENU with its about page and
 * privacy policy link, and the login page that binds an e-mail or a Facebook account. Each test
 * reaches a fresh lobby through enterLobby, finds widgets with only, and reads what is focused or
 * shown through the game thread. Binding replaces the lobby screen, so those tests wait for the
 * next one with nextLobby. Results are read back from the static GameConfig user and preferences
 * and from PokerGame.urlOpener.
 */
package com.fennonor.pokertv.ui;

import static com.fennonor.pokertv.HeadlessGame.call;
import static com.fennonor.pokertv.HeadlessGame.key;
import static com.fennonor.pokertv.ui.LobbyDriver.enterLobby;
import static com.fennonor.pokertv.ui.LobbyDriver.focusedTexts;
import static com.fennonor.pokertv.ui.LobbyDriver.hasKeysNow;
import static com.fennonor.pokertv.ui.LobbyDriver.only;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.HeadlessGame;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.screens.LobbyScreen;
import com.fennonor.pokertv.table.LeaveGameDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;

/** The lobby's BACK dialog and its side menu (login page, logout, about us, privacy policy). */
public class LobbyMenuTest {
    /**
     * PokerGame.urlOpener is static and one test replaces it with a recording list, so it is
     * cleared here; otherwise later tests in the same JVM would keep that opener. The headless
     * game is then stopped.
     */
    @After
    public void stop() throws Exception {
        PokerGame.urlOpener = null;
        HeadlessGame.stop();
    }

    @Test
    public void backAsksToLeaveCancelStaysOkQuits() throws Exception {
        final LobbyScreen lobby = enterLobby();
        key(Keys.BACK);
        // only returns the last LeaveGameDialog found on the stage, or null if there is none, so a
        // missing dialog fails at the next line rather than here.
        LeaveGameDialog dialog = only(lobby, LeaveGameDialog.class);
        assertEquals("Leave Game", dialog.titleLabel.getText().toString());
        assertTrue(hasKeysNow(dialog.keyHandler));
        // OK holds the focus when the dialog opens, and RIGHT moves it to Cancel.
        assertEquals(Arrays.asList("OK"), focusedTexts(dialog));
        key(Keys.DPAD_RIGHT);
        assertEquals(Arrays.asList("Cancel"), focusedTexts(dialog));
        key(Keys.ENTER);
        // "Closed" is checked as the dialog's key handler no longer being among the
        // InputMultiplexer's processors.
        assertFalse("Cancel closes the dialog", hasKeysNow(dialog.keyHandler));
        assertSame(lobby, HeadlessGame.screen());

        key(Keys.ESCAPE);                // the desktop's back key
        LeaveGameDialog again = only(lobby, LeaveGameDialog.class);
        // A second press builds a new dialog instead of showing the old one again, so only picks
        // up a different instance.
        assertNotSame(dialog, again);
        // The new dialog again starts with OK focused, so ENTER confirms leaving and the game
        // exits.
        key(Keys.ENTER);
        HeadlessGame.waitForExit();
    }

    @Test
    public void sideMenuShowsAboutUsAndHandsThePrivacyPolicyToTheMessenger() throws Exception {
        // The opener may be called on the game thread while waitFor polls the list from the test
        // thread, hence a copy-on-write list.
        final List<Object> sent = new CopyOnWriteArrayList<Object>();
        // The URL is recorded instead of opened, and the assertion below compares against that
        // record.
        PokerGame.urlOpener = sent::add;
        final LobbyScreen lobby = enterLobby();
        key(Keys.MENU);
        LobbyMenuScreen menu = only(lobby, LobbyMenuScreen.class);
        assertTrue(hasKeysNow(menu.inputHandler));
        // A guest's menu starts on "Login", and one DOWN reaches "about us".
        assertEquals(Arrays.asList("Login"), focusedTexts(menu));
        key(Keys.DPAD_DOWN);
        assertEquals(Arrays.asList("about us"), focusedTexts(menu));
        key(Keys.ENTER);
        assertTrue(hasKeysNow(menu.aboutScreen.keyHandler));
        // Opening the page takes the keys from the menu, so BACK below reaches the page and not
        // the menu.
        assertFalse("the menu closes behind the page", hasKeysNow(menu.inputHandler));
        key(Keys.BACK);
        assertFalse(hasKeysNow(menu.aboutScreen.keyHandler));

        // The menu button (UP to the player panel, RIGHT past the messages) opens the same menu.
        key(Keys.DPAD_UP);
        // Two RIGHT presses are needed here, the first one landing on the messages button.
        key(Keys.DPAD_RIGHT);
        key(Keys.DPAD_RIGHT);
        key(Keys.ENTER);
        assertTrue(hasKeysNow(menu.inputHandler));
        // The reopened menu has its focus back on "Login", so two DOWN presses step past "about
        // us" to "Privacy Policy".
        key(Keys.DPAD_DOWN);
        key(Keys.DPAD_DOWN);
        assertEquals(Arrays.asList("Privacy Policy"), focusedTexts(menu));
        key(Keys.ENTER);
        // The opener may be called after ENTER returns, so the test waits until the list is
        // non-empty.
        HeadlessGame.waitFor("privacy policy", () -> !sent.isEmpty());
        assertEquals(Collections.singletonList("https://game.example/PrivacyPolicy.html"), sent);
    }

    @Test
    public void loginPageBindsAnEmailOnlyWhenBothFieldsAreGoodThenLogoutForgetsIt() throws Exception {
        final LobbyScreen lobby = enterLobby();
        // The keyboard is put in after the lobby exists and keeps the lobby's input processor. Its
        // prompts answer only with texts already queued by type, in queue order.
        LobbyDriver.Keyboard keyboard = LobbyDriver.keyboard();
        key(Keys.MENU);
        key(Keys.ENTER);
        final LoginPage page = only(lobby, LobbyMenuScreen.class).loginScreen;
        assertTrue(hasKeysNow(page.keyHandler));
        assertTrue("the password is masked", page.passwordField.textField.isPasswordMode());

        // This text is queued before the e-mail field is focused, so the prompt that opens there
        // takes it as its answer.
        keyboard.type("not-an-email");
        key(Keys.DPAD_DOWN);            // e-mail field: the keyboard opens
        key(Keys.DPAD_DOWN);            // password: left blank
        key(Keys.DPAD_DOWN);            // "login / register"
        // The second queued answer is for the prompt reopened when login is refused over the bad
        // e-mail. The nanoTime part gives each run a different address to bind.
        keyboard.type("player" + System.nanoTime() + "@example.com");
        key(Keys.ENTER);
        // The focus moves back at once, but the prompt's answer is posted to run later on the game
        // thread, so the typed text is waited for separately.
        assertTrue("a bad e-mail only takes the focus back", call(() -> page.emailField.hasFocus()));
        HeadlessGame.waitFor("the e-mail typed", () -> page.emailField.getText().endsWith("@example.com"));
        final String email = call(() -> page.emailField.getText());

        // From the e-mail field, two DOWN presses pass the password field and reach the "login /
        // register" button.
        key(Keys.DPAD_DOWN);
        key(Keys.DPAD_DOWN);
        // This answers the prompt that opens when the blank password pulls the focus into that
        // field.
        keyboard.type("secret1");
        key(Keys.ENTER);
        assertTrue("a blank password only takes the focus there", call(() -> page.passwordField.hasFocus()));
        HeadlessGame.waitFor("the password typed", () -> page.passwordField.getText().equals("secret1"));
        assertSame(lobby, HeadlessGame.screen());
        // Both refused attempts left the guest unbound, and the lobby was not replaced.
        assertTrue(GameConfig.user.bindable);

        key(Keys.DPAD_DOWN);
        key(Keys.ENTER);
        // A successful bind builds a new lobby, so the test waits for one that is not the old
        // instance.
        LobbyScreen bound = LobbyDriver.nextLobby(lobby);
        assertFalse(GameConfig.user.bindable);
        assertEquals("email", GameConfig.preferences.getString("login_type"));
        assertEquals(email, GameConfig.preferences.getString("email"));

        key(Keys.MENU);
        // Once bound, the menu's first item is "Logout" instead of "Login".
        assertEquals(Arrays.asList("Logout"), focusedTexts(only(bound, LobbyMenuScreen.class)));
        key(Keys.ENTER);
        HeadlessGame.waitForExit();
        // Preferences.getString returns "" for a missing key, so these checks hold both when the
        // keys are removed and when they are set empty.
        assertEquals("", GameConfig.preferences.getString("login_type"));
        assertEquals("", GameConfig.preferences.getString("email"));
        assertEquals("", GameConfig.preferences.getString("password"));
    }

    @Test
    public void facebookConnectBindsThroughTheSignInStandIn() throws Exception {
        final LobbyScreen lobby = enterLobby();
        key(Keys.MENU);
        key(Keys.ENTER);
        final LoginPage page = only(lobby, LobbyMenuScreen.class).loginScreen;
        // Its tab is hidden (LoginPage:81, notes S17), so the button is confirmed as ENTER on it would.
        HeadlessGame.run(() -> page.facebookLoginButton.confirm());
        LobbyDriver.nextLobby(lobby);
        assertFalse(GameConfig.user.bindable);
        assertEquals("facebook", GameConfig.preferences.getString("login_type"));
        // The stored access token starts with "fb-", which shows the Facebook path filled it.
        assertTrue(GameConfig.preferences.getString("fb_access_token").startsWith("fb-"));
    }
}
