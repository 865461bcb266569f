/*
 * Drives a headless game through key presses, from the lobby tiles into the cash table lists, the
 * tournament list and a table screen, against the server in the gameserver package. Each test
 * starts a fresh game, waits for the lobby and closes the welcome popup if it shows. Afterwards
 * the game is stopped and the server's room fields are cleared. Screen state is read through
 * HeadlessGame.call, run or waitFor, because it belongs to the game thread. The helpers get a test
 * from a key press to a known state: a chosen stake's rows, a table snapshot, a seated player with
 * chips, or a given kind of focused node.
 */
package com.fennonor.pokertv.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.HeadlessGame;
import com.fennonor.pokertv.data.GamePreferences;
import com.fennonor.pokertv.g.request.GetTablesRequest;
import com.fennonor.pokertv.g.request.GetTournamentTypesRequest;
import com.fennonor.pokertv.message.Message;
import com.fennonor.pokertv.screens.LobbyScreen;
import com.fennonor.pokertv.screens.TableScreen;
import com.fennonor.pokertv.ui.ConfirmDialog;
import com.fennonor.pokertv.ui.PlayerInfoOverlay;
import com.fennonor.pokertv.ui.PopupWindow;
import com.fennonor.pokertv.ui.TableListItem;
import com.fennonor.pokertv.ui.TournamentRow;

import gameserver.Tables;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** From the lobby tiles onto a table: Play Now, cash tables by stake, tournaments, sitting down, the table's panels. */
public class TablesTest {
    /**
     * Runs once for the class: both delays become 600000 ms, ten minutes, so seats and panels stay
     * still while the tests inspect them.
     */
    @BeforeClass
    public static void noHands() {
        // No hand starts while a test looks at the seats and panels.
        Tables.START_DELAY_MS = 600000;
        Tables.NEXT_HAND_DELAY_MS = 600000;
    }

    @Before
    public void lobby() throws Exception {
        HeadlessGame.start();
        HeadlessGame.waitFor("lobby", () -> HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen);
        // The first lobby of the run shows the welcome notice (built with the lobby); BACK closes it.
        if (HeadlessGame.call(() -> !HeadlessGame.find(stage(), PopupWindow.class).isEmpty())) HeadlessGame.key(Input.Keys.BACK);
    }

    @After
    public void stop() throws Exception {
        // These fields are static and a test sets them to a stake's type id, so they are cleared
        // before they can reach the next test.
        Tables.EMPTY_ROOM = Tables.FAILING_ROOM = 0;
        HeadlessGame.stop();
    }

    /** The current screen's stage (read on the game thread, or inside waitFor). */
    private static Stage stage() {
        // Assumes the current screen is a BaseScreen; any other screen would fail the cast.
        return ((BaseScreen) HeadlessGame.game.getCurrentScreen()).getStage();
    }

    private static TableScreen table() {
        Object s = HeadlessGame.game.getCurrentScreen();
        // Null while another screen shows, so waitFor conditions can poll it before the table
        // opens.
        return s instanceof TableScreen ? (TableScreen) s : null;
    }

    /**
     * t.players holds null for each empty seat; only occupied entries are counted.
     */
    private static int playerCount(TableScreen t) {
        int n = 0;
        for (PlayerView p : t.players) {
            n += p == null ? 0 : 1;
        }
        return n;
    }

    /** Waits until the table screen holds the snapshot of its table. */
    private static TableScreen waitForTable() throws Exception {
        HeadlessGame.waitFor("table snapshot", () -> table() != null && table().tableData != null);
        return table();
    }

    /** Waits until the player's own view is on the table with the chips bought in. */
    private static void waitSeatedWithChips(TableScreen t) throws Exception {
        // Needs the player's own view, a tableId above zero on its seat entry, and hasChips set by
        // the buy-in.
        HeadlessGame.waitFor("seated with chips", () -> t.getMyPlayer() != null && t.getMyPlayer().getSeatPlayer().tableId > 0
                && t.hasChips);
    }

    private static MenuNode focused(KeyNavigator nav) throws Exception {
        // Read through call because focus changes on the game thread.
        return HeadlessGame.call(() -> nav.focusedItem);
    }

    /** The labels under a group, shown or not. */
    private static boolean holds(Group g, String text) {
        // Walks nested groups recursively and ignores visibility, so text inside a hidden or
        // sliding panel still counts.
        for (Actor a : g.getChildren()) {
            if (a instanceof Label && ((Label) a).getText().toString().contains(text)) return true;
            if (a instanceof Group && holds((Group) a, text)) return true;
        }
        return false;
    }

    /** Presses RIGHT on the table until the focused node is one the test wants (at most a round of the seats). */
    private static MenuNode focusOn(TableScreen t, Class<?> type, long notUid) throws Exception {
        // Before this press nothing has focus, so RIGHT alone would move nothing.
        HeadlessGame.key(Input.Keys.DPAD_DOWN); // nothing focused yet: the first seat takes focus
        // Ten tries bound the search; if no node fits, the test fails instead of looping.
        for (int i = 0; i < 10; i++) {
            MenuNode f = focused(t.keyNavigator);
            // notUid skips the PlayerView with that uid, such as the player's own view; it has no
            // effect when the wanted type is TableSeat.
            if (type.isInstance(f) && !(f instanceof PlayerView && ((PlayerView) f).getSeatPlayer().uid == notUid)) return f;
            HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        }
        throw new AssertionError("no " + type.getSimpleName() + " to focus");
    }

    /** Lobby "Poker Table" tile, then RIGHT presses move to another stake; waits for that stake's rows. */
    private static List<TableListItem> openCashList(int rights, long smallBlind) throws Exception {
        // RIGHT moves from the default Play Now tile to the Poker Table tile; the list always
        // opens on the stake whose small blind is 5.
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.key(Input.Keys.ENTER);
        HeadlessGame.waitFor("tiny rows", () -> rows(5));
        // Each RIGHT moves one stake up: one press gives 50, two give 500, three give 5000.
        for (int i = 0; i < rights; i++) HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.waitFor("rows of the stake", () -> rows(smallBlind));
        return HeadlessGame.call(() -> HeadlessGame.find(stage(), TableListItem.class));
    }

    /**
     * True only when at least one row is shown and every row has this small blind, so rows left
     * over from the previous stake do not count.
     */
    private static boolean rows(long smallBlind) {
        List<TableListItem> items = HeadlessGame.find(stage(), TableListItem.class);
        for (TableListItem item : items) {
            if (item.getTable().smallBlind != smallBlind) return false;
        }
        return !items.isEmpty();
    }

    @Test
    public void playNowOpensATableWithItsPlayersAndSeatsTheGuest() throws Exception {
        // The lobby's default focus is the Play Now tile.
        HeadlessGame.key(Input.Keys.ENTER);
        TableScreen t = waitForTable();
        waitSeatedWithChips(t);
        HeadlessGame.run(() -> {
            assertEquals(1, t.tableData.info.style);
            // At least three: the bots and the guest.
            assertTrue("the bots and the guest sit there", playerCount(t) >= 3);
            assertTrue(t.isSeated);
            assertTrue(t.dealerImage.isVisible());
        });
    }

    @Test
    public void cashTableListSwitchesStakeRemembersItAndOpensARow() throws Exception {
        List<TableListItem> rows = openCashList(1, 50);
        // One RIGHT moves from type id 1 to 2, and the choice is saved in preferences; 1 is the
        // default when nothing is saved.
        assertEquals("the Small stake is remembered", 2, GamePreferences.getInt("poker_type_id", 1));
        for (TableListItem row : rows) assertEquals(100, row.getTable().bigBlind);
        String id = rows.get(0).getTable().tableId;
        // DOWN focuses the first row; confirm opens its table.
        HeadlessGame.key(Input.Keys.DPAD_DOWN);
        HeadlessGame.key(Input.Keys.ENTER);
        TableScreen t = waitForTable();
        HeadlessGame.run(() -> {
            assertEquals(id, t.tableData.info.tableId);
            assertTrue(playerCount(t) >= 2);
            assertTrue("a watcher is not seated", t.getMyPlayer() == null);
            int free = 0;
            for (TableSeat seat : t.seats) free += seat.isVisible() ? 1 : 0;
            // Free seats are shown only for the gaps: for example, 6 seats with 4 players should
            // leave exactly 2 TableSeat actors visible.
            assertEquals("every free seat is offered", t.tableData.info.maxPlayer - playerCount(t), free);
        });
    }

    /**
     * True while a visible label reads exactly "Loading...".
     */
    private static boolean loadingShown() {
        for (Label l : HeadlessGame.find(stage(), Label.class)) {
            if (l.isVisible() && l.getText().toString().equals("Loading...")) return true;
        }
        return false;
    }

    @Test
    public void cashTableListShowsAStakeWithNoTablesEmptyAndEndsAFailedLoad() throws Exception {
        // The server lists no tables for type 2 (Small) and fails its reply for type 3 (Medium).
        Tables.EMPTY_ROOM = 2;
        Tables.FAILING_ROOM = 3;
        openCashList(0, 5);
        // Small lists no table: DOWN finds no row to focus, so ENTER opens nothing.
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.waitFor("Small's empty list", () -> HeadlessGame.find(stage(), TableListItem.class).isEmpty());
        HeadlessGame.key(Input.Keys.DPAD_DOWN);
        HeadlessGame.key(Input.Keys.ENTER);
        // The screen is still the lobby, since no row existed to open.
        assertTrue(HeadlessGame.screen() instanceof LobbyScreen);
        // Medium's request fails: the load ends, and Medium can be asked for again.
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.waitFor("Medium asked for", () -> GamePreferences.getInt("poker_type_id", 1) == 3);
        // The Loading label must go away even though the reply failed.
        HeadlessGame.waitFor("the failed load ended", () -> !loadingShown());
        // With the failure cleared, LEFT then RIGHT asks for Medium again and its rows with small
        // blind 500 appear.
        Tables.FAILING_ROOM = 0;
        HeadlessGame.key(Input.Keys.DPAD_LEFT);
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.waitFor("rows of Medium", () -> rows(500));
    }

    @Test
    public void anErrorReplyWithoutDataGivesNoTablesAndNoTournamentTypes() {
        // An error reply with result 0 and no data: each parser gives an empty array, not null.
        String error = "{\"result\":0,\"error\":\"1\"}";
        assertEquals(0, new GetTablesRequest(new Message(GetTablesRequest.COMMAND, error)).tables.length);
        assertEquals(0, new GetTournamentTypesRequest(new Message("tournament.gettourtypes", error)).types.length);
    }

    @Test
    public void sittingDownBuysInAndShowsThePlayerSeated() throws Exception {
        // The coins are taken before the buy-in so the deduction can be checked afterwards.
        long coins = Config.playerChips;
        List<TableListItem> rows = openCashList(0, 5);
        int maxBuyIn = rows.get(0).getTable().maxBuyIn;
        HeadlessGame.key(Input.Keys.DPAD_DOWN);
        HeadlessGame.key(Input.Keys.ENTER);
        TableScreen t = waitForTable();
        TableSeat seat = (TableSeat) focusOn(t, TableSeat.class, 0);
        // The seat's index is turned into its display number, which the seat entry's seat field
        // should match once seated.
        int number = HeadlessGame.call(() -> t.tableManager.getDisplayIndex(seat.getSeatIndex()));
        // JOIN, then the REQUEST_BUYIN push answered with BUYIN, then the BUY_IN push.
        HeadlessGame.key(Input.Keys.ENTER);
        waitSeatedWithChips(t);
        HeadlessGame.run(() -> {
            PlayerView me = t.getMyPlayer();
            assertEquals(number, me.getSeatPlayer().seat);
            // The coins exceed the maximum buy-in here, so the whole maximum is bought and exactly
            // that much leaves Config.playerChips.
            assertEquals("the largest buy-in the coins allow", maxBuyIn, me.getSeatPlayer().tableId);
            assertEquals(coins - maxBuyIn, Config.playerChips);
            for (TableSeat s : t.seats) assertTrue("no free seat offered once seated", !s.isVisible());
        });
    }

    @Test
    public void sittingDownShortOfChipsOffersToBuyChips() throws Exception {
        // The Big stake's minimum buy-in is above the new guest's coins.
        assertTrue(openCashList(3, 5000).get(0).getTable().minBuyIn > Config.playerChips);
        HeadlessGame.key(Input.Keys.DPAD_DOWN);
        HeadlessGame.key(Input.Keys.ENTER);
        TableScreen t = waitForTable();
        focusOn(t, TableSeat.class, 0);
        HeadlessGame.key(Input.Keys.ENTER);
        // The offer shows in the table's window group, and the guest is not seated.
        HeadlessGame.waitFor("buy chips confirm", () -> holds(t.windowGroup, "Get chips"));
        HeadlessGame.run(() -> assertTrue(t.getMyPlayer() == null));
    }

    @Test
    public void tournamentListOffersBuyChipsWhenTheFeeIsTooHighElseJoins() throws Exception {
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.key(Input.Keys.ENTER);
        HeadlessGame.waitFor("tournament rows", () -> HeadlessGame.find(stage(), TournamentRow.class).size() >= 2);
        List<TournamentRow> rows = HeadlessGame.call(() -> HeadlessGame.find(stage(), TournamentRow.class));
        // dear ends as the last row whose fee is above the guest's coins; it must be beyond row 0,
        // which must be affordable.
        int dear = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getTable().fee > Config.playerChips) dear = i;
        }
        assertTrue("a fee above the guest's coins is listed", dear > 0);
        assertTrue(rows.get(0).getTable().fee <= Config.playerChips);
        HeadlessGame.key(Input.Keys.DPAD_DOWN); // focuses the first row
        // After the first DOWN focuses row 0, dear further presses reach row dear.
        for (int i = 0; i < dear; i++) HeadlessGame.key(Input.Keys.DPAD_DOWN);
        HeadlessGame.key(Input.Keys.ENTER);
        HeadlessGame.waitFor("buy chips confirm", () -> !HeadlessGame.find(stage(), ConfirmDialog.class).isEmpty()
                && holds(stage().getRoot(), "Get chips"));
        // Cancel, then the first (affordable) row joins a sit-and-go.
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.key(Input.Keys.ENTER);
        // Focus returns to row dear after the cancel, so dear UP presses lead back to row 0.
        for (int i = 0; i < dear; i++) HeadlessGame.key(Input.Keys.DPAD_UP);
        HeadlessGame.key(Input.Keys.ENTER);
        TableScreen t = waitForTable();
        HeadlessGame.waitFor("seated at the sit-and-go", () -> t.getMyPlayer() != null);
        HeadlessGame.run(() -> {
            assertEquals(2, t.tableData.info.style);
            // Once the guest joins, the sit-and-go holds its full player count.
            assertEquals(rows.get(0).getTable().max, playerCount(t));
            assertTrue(t.getMyPlayer().getSeatPlayer().tableId > 0);
        });
    }

    @Test
    public void rightGoesRoundEveryPlayerOnceSeated() throws Exception {
        HeadlessGame.key(Input.Keys.ENTER);
        TableScreen t = waitForTable();
        waitSeatedWithChips(t);
        // Seated, the free seats are hidden and left out: RIGHT visits each player once and comes back.
        HeadlessGame.key(Input.Keys.DPAD_DOWN);
        // The first focused player, kept so the round of presses can be shown to come back to it.
        MenuNode first = focused(t.keyNavigator);
        int players = HeadlessGame.call(() -> playerCount(t));
        Set<MenuNode> seen = new HashSet<MenuNode>();
        // One RIGHT per player: each focus must be new, and the last press must land on the first
        // player again.
        for (int i = 0; i < players; i++) {
            seen.add(focused(t.keyNavigator));
            HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        }
        assertEquals(players, seen.size());
        assertTrue(focused(t.keyNavigator) == first);
    }

    @Test
    public void handRankingsButtonShowsThePanelAndBackClosesIt() throws Exception {
        HeadlessGame.key(Input.Keys.ENTER);
        TableScreen t = waitForTable();
        waitSeatedWithChips(t);
        focusOn(t, PlayerView.class, 0);
        // UP leads to the menu button, RIGHT to the hand rankings button beside it.
        HeadlessGame.key(Input.Keys.DPAD_UP);
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        // Compared by reference: focus must be that exact button.
        assertTrue(focused(t.keyNavigator) == t.pokerTypeButton);
        HeadlessGame.key(Input.Keys.ENTER);
        // No running actions means the slide has finished; at y 0 the panel is in view, with its
        // first and last hand rankings present.
        HeadlessGame.waitFor("panel in view", () -> t.handRankingPanel != null && t.handRankingPanel.getActions().size == 0
                && t.handRankingPanel.getY() == 0 && holds(t.handRankingPanel, "Royal flush") && holds(t.handRankingPanel, "High card"));
        HeadlessGame.key(Input.Keys.BACK);
        // Slid below the stage by more than its own height, with no actions left.
        HeadlessGame.waitFor("panel out of view", () -> t.handRankingPanel.getActions().size == 0 && t.handRankingPanel.getY() < -t.handRankingPanel.getHeight());
        HeadlessGame.run(() -> assertTrue("BACK went to the panel, not the leave dialog",
                HeadlessGame.find(stage(), LeaveTableDialog.class).isEmpty()));
    }

    @Test
    public void confirmingASeatedPlayerShowsTheirInfo() throws Exception {
        HeadlessGame.key(Input.Keys.ENTER);
        TableScreen t = waitForTable();
        waitSeatedWithChips(t);
        // Config.userId excludes the player's own view, so focus lands on another player.
        PlayerView other = (PlayerView) focusOn(t, PlayerView.class, Config.userId);
        String name = HeadlessGame.call(() -> other.getSeatPlayer().name);
        HeadlessGame.key(Input.Keys.ENTER);
        HeadlessGame.waitFor("player info with the name", () -> {
            List<PlayerInfoOverlay> o = HeadlessGame.find(stage(), PlayerInfoOverlay.class);
            // Exactly one overlay, showing the title and that player's name.
            return o.size() == 1 && holds(o.get(0), "Player Info") && holds(o.get(0), name);
        });
    }
}
