/*
 * Tests the lobby's message button: the unread count shown in its badge, opening messages one at a
 * time, and accepting or rejecting the friend request that a new player receives. Helpers move the
 * focus onto the button, press ENTER and wait for the popup that holds the keys. They also parse
 * the requester's id from the request text and ask the server directly whether that player became
 * a friend. The badge is read from the button's visible texts and is refreshed through
 * GameConfig.Config.messageCount and PAYMENT_UPDATE events.
 */
package com.fennonor.pokertv.ui;

import static com.fennonor.pokertv.HeadlessGame.call;
import static com.fennonor.pokertv.HeadlessGame.key;
import static com.fennonor.pokertv.ui.LobbyDriver.enterLobby;
import static com.fennonor.pokertv.ui.LobbyDriver.hasKeysNow;
import static com.fennonor.pokertv.ui.LobbyDriver.openPopup;
import static com.fennonor.pokertv.ui.LobbyDriver.textsNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.HeadlessGame;
import com.fennonor.pokertv.event.EventBus;
import com.fennonor.pokertv.g.request.GetUserInfoRequest;
import com.fennonor.pokertv.screens.LobbyScreen;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/** The message button with its badge, the messages one by one, friend requests. */
public class LobbyMessagesTest {
    @After
    public void stop() throws Exception {
        HeadlessGame.stop();
    }

    /** The badge's text, or "" while it is hidden (on the game thread). */
    private static String badge(MessageButton button) {
        // A hidden badge adds no text to the list, so the empty list maps to "". Otherwise the
        // first visible text is the count.
        List<String> shown = LobbyDriver.texts(button);
        return shown.isEmpty() ? "" : shown.get(0);
    }

    /** Opens the next message with the message button (focused) and waits for its popup. */
    private static PopupWindow nextMessage(final LobbyScreen lobby) throws Exception {
        key(Keys.ENTER);
        // The popup can appear a while after ENTER, so the test waits until some popup on the
        // stage has its key handler in the input chain.
        HeadlessGame.waitFor("a message", () -> {
            for (PopupWindow p : HeadlessGame.find(lobby.getStage(), PopupWindow.class))
                if (LobbyDriver.hasKeys(p.keyHandler)) return true;
            return false;
        });
        // openPopup returns the last such popup found, which is the one just opened.
        return openPopup(lobby);
    }

    /** Opens the friend request (the newest message of a new player) and gives the requester's id. */
    private static long openFriendRequest(LobbyScreen lobby, MessageButton button) throws Exception {
        // UP moves to the player panel and RIGHT moves onto the message button next to it.
        key(Keys.DPAD_UP);
        key(Keys.DPAD_RIGHT);
        assertTrue(call(() -> button.hasFocus()));
        PopupWindow request = nextMessage(lobby);
        assertTrue(request instanceof ConfirmDialog);
        List<String> shown = textsNow(request);
        assertEquals("Request Friend", shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Accept", "Reject")));
        // The second text has the form "<id> Request Friend!". For "42 Request Friend!", split("
        // ")[0] is "42", and it parses to 42.
        assertTrue(shown.get(1), shown.get(1).endsWith(" Request Friend!"));
        return Long.parseLong(shown.get(1).split(" ")[0]);
    }

    private static boolean isFriend(long uid) throws Exception {
        // The capacity-one queue hands the server's reply to this thread, and poll waits for it up
        // to 20 seconds.
        final BlockingQueue<GetUserInfoRequest> reply = new ArrayBlockingQueue<GetUserInfoRequest>(1);
        GameConfig.apiClient.fetchUserInfo(uid, r -> reply.add((GetUserInfoRequest) r));
        return reply.poll(20, TimeUnit.SECONDS).userInfo.friend;
    }

    @Test
    public void badgeCountsUnreadMessagesAndEachShownMessageIsMarkedReadAcceptingTheFriend() throws Exception {
        final LobbyScreen lobby = enterLobby();
        final MessageButton button = LobbyDriver.only(lobby, MessageButton.class);
        assertEquals("2", call(() -> badge(button)));
        // A count that went stale is asked again (NEWMESSAGECOUNT) on a payment event.
        HeadlessGame.run(() -> {
            // Setting the count to 0 and refreshing hides the badge. The PAYMENT_UPDATE posted
            // below must then fetch the real count of 2 from the server again.
            GameConfig.Config.messageCount = 0;
            button.refreshBadge();
        });
        assertEquals("", call(() -> badge(button)));
        HeadlessGame.run(() -> EventBus.getInstance().post("PAYMENT_UPDATE"));
        HeadlessGame.waitFor("badge", () -> badge(button).equals("2"));

        long from = openFriendRequest(lobby, button);
        // Accept holds the focus when the request opens.
        key(Keys.ENTER);                 // Accept
        // Reading the request lowers the unread count from 2 to 1.
        HeadlessGame.waitFor("read mark", () -> badge(button).equals("1"));
        assertTrue(isFriend(from));

        PopupWindow message = nextMessage(lobby);
        assertEquals(Arrays.asList("Message", "Welcome! Play Now finds you a seat at a table.", "OK"), textsNow(message));
        // DOWN moves the focus to OK, and ENTER closes the welcome message.
        key(Keys.DPAD_DOWN);
        key(Keys.ENTER);
        assertFalse(hasKeysNow(message.keyHandler));
        HeadlessGame.waitFor("read mark", () -> badge(button).isEmpty());
        // Both messages are read, so the stored count is 0 and the badge is hidden.
        assertEquals(0, GameConfig.Config.messageCount);

        // With no unread messages left, the button still opens a popup that says so.
        assertEquals(Arrays.asList("Message", "You have no any message.", "OK"), textsNow(nextMessage(lobby)));
    }

    @Test
    public void rejectedFriendRequestIsReadAndMakesNoFriend() throws Exception {
        final LobbyScreen lobby = enterLobby();
        final MessageButton button = LobbyDriver.only(lobby, MessageButton.class);
        long from = openFriendRequest(lobby, button);
        // RIGHT moves the focus from Accept to Reject.
        key(Keys.DPAD_RIGHT);
        key(Keys.ENTER);                 // Reject
        HeadlessGame.waitFor("read mark", () -> badge(button).equals("1"));
        assertFalse(isFriend(from));
        // The request is gone: the next message is the welcome.
        assertEquals("Welcome! Play Now finds you a seat at a table.", textsNow(nextMessage(lobby)).get(1));
    }
}
