/*
 * Drives the client's server calls through a running headless game. One class-wide login reaches
 * the lobby and shares the game's ApiClient. Each test then sends a request, blocks until its
 * callback delivers the reply, and checks the reply's type, result code and parsed fields. The
 * helpers await and awaitResult turn a callback into a queue poll with a 20-second limit.
 * otherPlayer and coins make further calls to find the top-ranked account and the current coin
 * count, so coins moved by one test carry into later ones.
 */
package com.fennonor.pokertv.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.fennonor.pokertv.ServerApi;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.HeadlessGame;
import com.fennonor.pokertv.g.request.AddFriendRequest;
import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.BuyGiftRequest;
import com.fennonor.pokertv.g.request.GetGiftListRequest;
import com.fennonor.pokertv.g.request.GetMyCoinRequest;
import com.fennonor.pokertv.g.request.GetTopRankRequest;
import com.fennonor.pokertv.g.request.GetTournamentTypesRequest;
import com.fennonor.pokertv.g.request.GetUserInfoRequest;
import com.fennonor.pokertv.g.request.LastMessageRequest;
import com.fennonor.pokertv.g.request.LoginRequest;
import com.fennonor.pokertv.g.request.QuickJoinRequest;
import com.fennonor.pokertv.g.request.RankEntry;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.ResultCallback;
import com.fennonor.pokertv.screens.LobbyScreen;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The ApiClient calls no screen makes send their command and hand back the parsed reply. */
public class ApiClientCallsTest {
    /**
     * Set once in logIn and shared by every test, so all calls go out over the same client as the
     * same logged-in guest.
     */
    static ApiClient api;

    @BeforeClass
    public static void logIn() throws Exception {
        HeadlessGame.start();
        // Waiting for the lobby means the guest login has completed before GameConfig.apiClient is
        // read.
        HeadlessGame.waitFor("lobby", () -> HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen);
        api = GameConfig.apiClient;
    }

    @AfterClass
    public static void stop() throws Exception {
        HeadlessGame.stop();
    }

    @Test
    public void friendRequestIsSentAndAnsweredFromTheFriendList() throws Exception {
        long other = otherPlayer();
        BaseRequest sent = await(cb -> api.requestFriendById(other, cb));
        assertTrue(sent instanceof AddFriendRequest);
        assertEquals(1, sent.getResult());

        // The house account asked us first: accepting makes us friends,
        // after which a new request is refused as "already friends".
        assertEquals(1, await(cb -> ServerApi.acceptFriend(other, cb)).getResult());
        BaseRequest again = await(cb -> api.requestFriendById(other, cb));
        assertEquals(0, again.getResult());
        assertEquals("1009", again.getError());
    }

    @Test
    public void giftListAndGiftPurchaseTakeThePriceFromCoins() throws Exception {
        BaseRequest list = await(cb -> api.requestGiftList(1, cb));
        assertTrue(list instanceof GetGiftListRequest);
        assertEquals(1, list.getResult());
        JSONArray gifts = list.getJsonArray("data");
        assertEquals(1, gifts.getJSONObject(0).getIntValue("id"));
        // The price is read from the first listed gift, the one with id 1, and the purchase below
        // is expected to cost exactly this amount.
        long price = gifts.getJSONObject(0).getLongValue("price");
        assertTrue(price > 0);

        // Coins are fetched from the server before and after the purchase, so the expected balance
        // is the earlier value minus the listed price.
        long before = coins();
        BaseRequest bought = await(cb -> api.sendGiftToUser(otherPlayer(), cb));
        assertTrue(bought instanceof BuyGiftRequest);
        assertEquals(1, bought.getResult());
        assertEquals(before - price, coins());

        // No such user: refused, nothing taken.
        assertEquals(0, await(cb -> api.sendGiftToUser(1, cb)).getResult());
        assertEquals(before - price, coins());
    }

    @Test
    public void leaderboardRanksPlayersByCoins() throws Exception {
        // A newer guest keeps all its coins; back as this guest, spend some on a gift to it: the newer
        // guest must then rank above this one although it came later.
        String me = GameConfig.udid;
        // Logging in as another guest switches the shared client to that account. The next call
        // logs back in with the original device id so that the rest of the class runs as the first
        // guest again.
        LoginRequest newer = (LoginRequest) await(cb -> api.loginAsGuest(me + "-newer", "Newer", cb));
        assertEquals(1, newer.getResult());
        assertEquals(1, await(cb -> api.loginAsGuest(me, "Headless", cb)).getResult());
        assertEquals(1, await(cb -> api.sendGiftToUser(newer.user.userId, cb)).getResult());

        BaseRequest reply = await(cb -> api.requestLeaderboard(cb));
        assertTrue(reply instanceof GetTopRankRequest);
        RankEntry[] ranks = ((GetTopRankRequest) reply).ranks;
        long myCoins = coins();
        int mine = -1, theirs = -1;
        for (int i = 0; i < ranks.length; i++) {
            assertEquals(i + 1, ranks[i].rank);
            // Entries must be numbered from 1 with no gaps and ordered by coin count, never
            // increasing, with ties allowed.
            if (i > 0) assertTrue(ranks[i - 1].coin >= ranks[i].coin);
            if (ranks[i].uid == GameConfig.user.userId) {
                mine = i;
                assertEquals(myCoins, ranks[i].coin);
                assertEquals(GameConfig.user.name, ranks[i].name);
            }
            if (ranks[i].uid == newer.user.userId) {
                theirs = i;
                assertEquals("Newer", ranks[i].name);
            }
        }
        // Both guests must be listed. mine > theirs >= 0 implies this guest was found too, and the
        // newer guest sits earlier in the list.
        assertTrue(theirs >= 0 && mine > theirs);
    }

    @Test
    public void theOtherCallsSendTheirCommandAndHandBackTheParsedReply() throws Exception {
        BaseRequest types = await(cb -> api.requestTournamentTypes(9, cb));
        // The cast fails with a ClassCastException if the reply is of another type, which also
        // fails the test.
        assertTrue(((GetTournamentTypesRequest) types).types.length > 0);

        GetUserInfoRequest info = (GetUserInfoRequest) await(cb -> api.requestPlayerInfo(GameConfig.user.userId, cb));
        assertEquals(GameConfig.user.userId, info.userInfo.uid);
        assertEquals(GameConfig.user.name, info.userInfo.name);

        // A new guest has unread mail (the welcome note).
        LastMessageRequest last = (LastMessageRequest) await(cb -> api.requestLastMessage(cb));
        assertTrue(last.count > 0);
        assertNotNull(last.msg);

        // Seated by Play Now, the table calls stand up (once: then no longer seated) and leave.
        QuickJoinRequest table = (QuickJoinRequest) await(cb -> ServerApi.findTable(cb));
        assertEquals(1, table.getResult());
        String tid = table.table.tableId;
        // standUp and leaveTable take a ResultCallback rather than a Callback, so they go through
        // awaitResult. The second standUp gets 0 because the player is no longer seated.
        assertEquals(1, awaitResult(cb -> api.standUp(tid, cb)).getResult());
        assertEquals(0, awaitResult(cb -> api.standUp(tid, cb)).getResult());
        assertEquals(1, awaitResult(cb -> api.leaveTable(tid, cb)).getResult());
    }

    /** The top of the ranking: the stand-in's house account (250000 coins), which asks each new guest to be friends. */
    static long otherPlayer() throws Exception {
        // Fetches the leaderboard on every call and returns the first entry's user id, failing if
        // that entry is the current user.
        RankEntry top = ((GetTopRankRequest) await(cb -> api.requestLeaderboard(cb))).ranks[0];
        assertTrue(top.uid != GameConfig.user.userId);
        return top.uid;
    }

    static long coins() throws Exception {
        // Asks the server for the current coin count on every call, so it reflects gifts bought
        // just before.
        return ((GetMyCoinRequest) await(cb -> api.refreshMoney(cb))).coin;
    }

    /**
     * Lets a lambda hand the test's callback to the API method under test. The throws clause
     * allows methods that declare checked exceptions.
     */
    interface Call {
        void send(Callback callback) throws Exception;
    }

    interface ResultCall {
        void send(ResultCallback callback) throws Exception;
    }

    static BaseRequest await(Call call) throws Exception {
        LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<Object>();
        // got::offer serves as the callback, so whatever the reply arrives on is queued for the
        // waiting test thread.
        call.send(got::offer);
        return take(got);
    }

    static BaseRequest awaitResult(ResultCall call) throws Exception {
        final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<Object>();
        call.send(new ResultCallback() {
            @Override
            public void handleResult(BaseRequest message) {
                got.offer(message);
            }
        });
        return take(got);
    }

    static BaseRequest take(LinkedBlockingQueue<Object> got) throws Exception {
        // Waits at most 20 seconds. A null from poll means nothing arrived, and it becomes a
        // failure instead of a hang.
        Object result = got.poll(20, TimeUnit.SECONDS);
        if (result == null) throw new AssertionError("no reply");
        // A delivered object that is not a BaseRequest fails here with a ClassCastException.
        return (BaseRequest) result;
    }
}
