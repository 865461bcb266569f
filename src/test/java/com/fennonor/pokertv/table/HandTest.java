package com.fennonor.pokertv.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.ServerApi;
import com.fennonor.pokertv.HeadlessGame;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.g.request.GameRequest;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.hand.PokerHandEvaluator;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.message.push.AntePush;
import com.fennonor.pokertv.message.push.PlayerActionPush;
import com.fennonor.pokertv.message.push.RequestAntePush;
import com.fennonor.pokertv.message.push.TournamentResultPush;
import com.fennonor.pokertv.screens.LobbyScreen;
import com.fennonor.pokertv.screens.TableScreen;
import com.fennonor.pokertv.ui.MenuDismissHandler;
import com.fennonor.pokertv.ui.GetChipsStage;
import com.fennonor.pokertv.ui.PopupWindow;
import com.fennonor.pokertv.ui.ProfilePanel;

import gameserver.Tables;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** A hand at the table against the stand-in, played through the action bar's and the table menu's own keys. */
public class HandTest {
    /** The buttons the bar offers for each allowed-actions code 1..7, in their ring order. */
    private static final String[] OFFERED = {null, "Fold Call Raise", "Fold Call All-in", "Fold All-in", "Fold Check Bet",
            "Fold Check Raise", "Fold Check All-in", "Fold Call"};

    @BeforeClass
    public static void fastTables() {
        Tables.BOT_DELAY_MS = 100;
        Tables.ROUND_DELAY_MS = 100;
        Tables.START_DELAY_MS = 300;
        Tables.NEXT_HAND_DELAY_MS = 300;
        // The player's turns wait a minute and blinds 15 s: what moves the hand on is what the client sends.
        Tables.ANTE_TIMEOUT_MS = 15000;
        Tables.TURN_TIMEOUT_MS = 60000;
        // Sit-and-go stacks of one and a half big blinds: the bar offers all-in there.
        Tables.SNG_CHIPS = 30;
    }

    @After
    public void stop() throws Exception {
        // A blind the stand-in asked of the player is posted before the game goes (the table would wait for it).
        try {
            HeadlessGame.waitFor("the table idle", () -> table() == null || !table().isWaiting() && table().pendingMessages.isEmpty());
        } catch (Exception | AssertionError e) {
            // the game is gone already
        }
        HeadlessGame.stop();
    }

    @Test
    public void aHandIsDealtBetAndShownDownOnTheTable() throws Exception {
        TableScreen t = playNow();
        Pushes pushes = record();
        Set<String> seen = watch(t);
        String sb = "=" + HeadlessGame.call(() -> t.tableData.info.smallBlind), bb = "=" + HeadlessGame.call(() -> t.tableData.info.bigBlind);
        List<String> shows = Arrays.asList("blind:SM. Blind" + sb, "blind:Big Blind" + bb, "label:Call", "label:Check", "board:3",
                "board:4", "board:5", "winner", "best:ok");
        // Each turn: the bar offers only what the turn allows; before the flop the player's cards are
        // face up and every other player in the hand has two card backs; ENTER on the button the bar
        // focuses (check, else call). Until all of that was shown and the player's own blind was posted.
        playUntil(t, () -> "the hand shown " + seen, 150, () -> seen.containsAll(shows) && pushes.blindDelay() >= 0
                && (seen.contains("my:SM. Blind") || seen.contains("my:Big Blind")), bar -> {
            HeadlessGame.call(() -> {
                assertEquals(OFFERED[bar.turnState.cmd], String.join(" ", offered(bar)));
                if (board(t) == 0) {
                    PlayerView me = t.getMyPlayer();
                    assertTrue("own cards face up", faceUp(t.cards[0]) && faceUp(t.cards[1])
                            && !t.cards[0].getCardInfo().equals(t.cards[1].getCardInfo()));
                    for (PlayerView p : t.players) {
                        if (p == null || p == me || !p.isActive()) continue;
                        Object[] slot = t.tableManager.seatLayout[t.tableManager.getSlotIndex(p.getSeatPlayer().seat)];
                        assertTrue("two card backs dealt to seat " + p.getSeatPlayer().seat,
                                ((Actor) slot[3]).getParent() == t.groupActions && ((Actor) slot[4]).getParent() == t.groupActions);
                    }
                }
                return null;
            });
            HeadlessGame.key(Input.Keys.ENTER);
        });
        for (String s : seen) assertFalse("the best hand named at the showdown: " + s, s.startsWith("best:") && !s.equals("best:ok"));
        // The client posted its blind (ANTE) on the REQUEST_ANTE push, before the stand-in's own timeout would.
        assertTrue("blind posted " + pushes.blindDelay() + " ms after the request", pushes.blindDelay() < Tables.ANTE_TIMEOUT_MS - 2000);
    }

    @Test
    public void foldCheckAndCallAreSentFromTheBarsButtons() throws Exception {
        TableScreen t = playNow();
        Pushes pushes = record();
        boolean[] done = new boolean[3]; // called, checked, folded
        playUntil(t, () -> "a call, a check and a fold", 120, () -> done[2], bar -> {
            long[] before = HeadlessGame.call(() -> new long[]{me(t).tableId, me(t).status});
            List<String> offered = HeadlessGame.call(() -> offered(bar));
            String callText = HeadlessGame.call(() -> offered(bar).contains("Call") ? button(bar, "Call").getText() : null);
            // Call and check once each (checking or calling on until both came up), then fold.
            String pick = !done[0] && offered.contains("Call") ? "Call" : !done[1] && offered.contains("Check") ? "Check"
                    : done[0] && done[1] ? "Fold" : offered.contains("Check") ? "Check" : "Call";
            if (pick.equals("Fold")) {
                // Fold sits left of the button the bar focuses first.
                HeadlessGame.run(() -> {
                    press(Input.Keys.DPAD_LEFT);
                    assertEquals("Fold", focused(bar).getText());
                    press(Input.Keys.ENTER);
                });
            } else {
                choose(bar, pick);
            }
            PlayerActionPush act = pushes.nextAction();
            HeadlessGame.waitFor("the bar hidden", () -> bar.isDisabled());
            if (pick.equals("Call")) {
                done[0] = true;
                assertEquals(4, act.cmd);
                assertEquals("the call matches the bar's label", "Call to " + GameUtils.formatDollars(act.chip), callText);
            } else if (pick.equals("Check")) {
                done[1] = true;
                assertEquals(2, act.cmd);
                assertEquals(before[1], act.chip);
            } else {
                done[2] = true;
                assertEquals(1, act.cmd);
                HeadlessGame.waitFor("out of the hand, own cards dimmed", () -> t.outOfHand && !t.getMyPlayer().isActive()
                        && dimmed(t.cards[0]) && dimmed(t.cards[1]));
            }
            assertEquals("chips left", before[0] - (act.chip - before[1]), act.leftChip);
            HeadlessGame.waitFor("chips shown", () -> me(t).tableId == act.leftChip);
        });
        assertTrue("called and checked before folding", done[0] && done[1]);
    }

    @Test
    public void raiseAndBetTakeTheSliderAmountSteppedByTheBigBlind() throws Exception {
        TableScreen t = playNow();
        Pushes pushes = record();
        final int bb = HeadlessGame.call(() -> t.tableData.info.bigBlind);
        // Before the flop nobody has raised: RIGHT to Raise, the slider starts at the minimum.
        ActionBar bar = myTurn(t, 90);
        long[] range = HeadlessGame.call(() -> new long[]{bar.turnState.min, bar.turnState.max});
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.run(() -> {
            assertEquals("Raise", focused(bar).getText());
            assertTrue("the slider shows", bar.betSlider.isVisible() && bar.betSlider.getParent() != null);
            assertEquals(range[0], bar.betSlider.getBetValue());
        });
        keys(Input.Keys.DPAD_UP, Input.Keys.DPAD_UP, Input.Keys.DPAD_UP, Input.Keys.DPAD_DOWN);
        assertEquals(range[0] + 2 * bb, (long) HeadlessGame.call(() -> bar.betSlider.getBetValue()));
        assertFalse("each key's release ends the raise button's press", HeadlessGame.call(() -> bar.raiseButton.isPressed()));
        HeadlessGame.waitFor("the amount follows the knob", () -> texts(bar.betSlider).contains(GameUtils.formatDollars(range[0] + 2 * bb)));
        keys(Input.Keys.DPAD_DOWN, Input.Keys.DPAD_DOWN, Input.Keys.DPAD_DOWN, Input.Keys.DPAD_DOWN);
        assertEquals("not below the minimum", range[0], (long) HeadlessGame.call(() -> bar.betSlider.getBetValue()));
        keys(Input.Keys.DPAD_UP, Input.Keys.DPAD_UP, Input.Keys.ENTER);
        PlayerActionPush raise = pushes.nextAction();
        assertEquals(3, raise.cmd);
        assertEquals(range[0] + 2 * bb, raise.chip);
        HeadlessGame.waitFor("the table's bet is the raise", () -> t.tableData.currentBet == raise.chip || board(t) > 0);

        // On the flop nobody has bet yet: Bet, and the slider stops at the player's stack.
        ActionBar flop = myTurn(t, 90);
        long[] range2 = HeadlessGame.call(() -> new long[]{flop.turnState.min, flop.turnState.max});
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        assertEquals("Bet", HeadlessGame.call(() -> focused(flop).getText()));
        int[] ups = new int[(int) ((range2[1] - range2[0]) / bb) + 3];
        Arrays.fill(ups, Input.Keys.DPAD_UP);
        keys(ups);
        assertEquals("not above the stack", range2[1], (long) HeadlessGame.call(() -> flop.betSlider.getBetValue()));
        keys(Input.Keys.DPAD_DOWN, Input.Keys.ENTER);
        PlayerActionPush bet = pushes.nextAction();
        assertEquals(5, bet.cmd);
        assertEquals(range2[1] - bb, bet.chip);
        assertEquals(bb, bet.leftChip);
    }

    @Test
    public void aBetAtABigBlindOf40IsPiledUpInFull() throws Exception {
        playNow();
        // As the table piles a seat's bet: a sit-and-go's blinds reach 20/40, where rank 2 chips cost 0.
        assertEquals(41L, (long) HeadlessGame.call(() -> {
            ChipPile pile = new ChipPile(40);
            pile.showAmount(41, false, false);
            return pile.getTotalAmount();
        }));
    }

    @Test
    public void tableMenuReturnsStandsUpBuysChipsAndGoesToTheLobby() throws Exception {
        TableScreen t = playNow();
        // MENU slides the menu in on "return"; ENTER there closes it.
        whenIdle(t, () -> {
            press(Input.Keys.MENU);
            TableMenu menu = HeadlessGame.find(t.getStage(), TableMenu.class).get(0);
            assertEquals(Arrays.asList("return", "To Lobby", "Stand Up", "Buy Chips"), texts(menu));
            assertTrue(hasKeys(MenuDismissHandler.class));
            press(Input.Keys.ENTER);
            assertFalse("return closed the menu", hasKeys(MenuDismissHandler.class));
        });
        HeadlessGame.run(() -> assertTrue(t.isSeated));
        // Stand Up: STANDUP, and the LEAVE_SEAT push frees the seat.
        whenIdle(t, () -> press(Input.Keys.MENU, Input.Keys.DPAD_DOWN, Input.Keys.DPAD_DOWN, Input.Keys.ENTER));
        HeadlessGame.waitFor("seat freed", () -> t.getMyPlayer() == null && !t.isSeated && free(t) > 0
                && free(t) == t.tableData.info.maxPlayer - t.tableData.info.users.size());
        // Buy Chips: the Get Chips window; BACK closes it.
        keys(Input.Keys.MENU, Input.Keys.DPAD_DOWN, Input.Keys.DPAD_DOWN, Input.Keys.DPAD_DOWN, Input.Keys.ENTER);
        HeadlessGame.waitFor("Get Chips", () -> shown(only(t, GetChipsStage.class)) && !hasKeys(MenuDismissHandler.class));
        HeadlessGame.key(Input.Keys.BACK);
        HeadlessGame.waitFor("Get Chips closed", () -> only(t, GetChipsStage.class).getY() < 0);
        // To Lobby: LEAVE, then the lobby; chosen while the table still plays out queued pushes,
        // which then wait (the table's assets are gone).
        onFrame("queued pushes played out", () -> !t.isWaiting() && t.pendingMessages.size() > 1,
                () -> press(Input.Keys.MENU, Input.Keys.DPAD_DOWN, Input.Keys.ENTER));
        HeadlessGame.waitFor("lobby", () -> HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen);
    }

    @Test
    public void backWithNothingFocusedAsksBeforeLeavingTheTable() throws Exception {
        TableScreen t = playNow();
        // BACK opens the dialog on "Leave"; RIGHT and ENTER cancel.
        whenIdle(t, () -> {
            press(Input.Keys.BACK);
            LeaveTableDialog dialog = only(t, LeaveTableDialog.class);
            assertTrue(texts(dialog).containsAll(Arrays.asList("Leave", "Are you sure to leave the table?", "Cancel")));
            press(Input.Keys.DPAD_RIGHT, Input.Keys.ENTER);
        });
        HeadlessGame.waitFor("dialog closed", () -> only(t, LeaveTableDialog.class).getY() < 0);
        HeadlessGame.run(() -> assertTrue(HeadlessGame.game.getCurrentScreen() == t && t.isSeated));
        // BACK, ENTER on "Leave": LEAVE, then the lobby, where the chips the player left with are coins again.
        whenIdle(t, () -> press(Input.Keys.BACK, Input.Keys.ENTER));
        HeadlessGame.waitFor("lobby", () -> HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen);
        HeadlessGame.waitFor("chips back", () -> Config.playerChips > 0);
    }

    @Test
    public void aSitAndGoPlayedAllInEndsWithTheTournamentResult() throws Exception {
        lobby();
        // Tournament tile, first row (the smallest fee).
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.key(Input.Keys.DPAD_RIGHT);
        HeadlessGame.key(Input.Keys.ENTER);
        HeadlessGame.waitFor("tournament rows", () -> !HeadlessGame.find(stage(), com.fennonor.pokertv.ui.TournamentRow.class).isEmpty());
        HeadlessGame.key(Input.Keys.DPAD_DOWN);
        HeadlessGame.key(Input.Keys.ENTER);
        HeadlessGame.waitFor("seated at the sit-and-go", () -> table() != null && table().getMyPlayer() != null);
        TableScreen t = table();
        assertEquals(2, (int) HeadlessGame.call(() -> t.tableData.info.style));
        Pushes pushes = record();
        int[] allIns = {0};
        // All-in whenever the bar offers it, else fold, until the result comes.
        playUntil(t, () -> "the tournament result", 120, () -> !results(t).isEmpty(), bar -> {
            if (HeadlessGame.call(() -> offered(bar).contains("All-in"))) {
                choose(bar, "All-in");
                PlayerActionPush act = pushes.nextAction();
                assertEquals(6, act.cmd);
                assertEquals(0, act.leftChip);
                allIns[0]++;
            } else {
                choose(bar, "Fold");
            }
        });
        assertTrue(allIns[0] > 0);
        TournamentResultPush result = pushes.first(TournamentResultPush.class);
        List<String> dialog = HeadlessGame.call(() -> texts(results(t).get(0)));
        if (result.rank == 1) {
            assertTrue(dialog.toString(), dialog.contains("Congratulations you !")
                    && String.join(" ", dialog).contains("win $" + GameUtils.formatCount(result.prize)));
        } else {
            assertTrue(dialog.toString(), dialog.containsAll(Arrays.asList("I wish you luck next time", "Return", "Watch"))
                    && String.join(" ", dialog).contains(result.rank + (result.rank == 2 ? "nd" : result.rank == 3 ? "rd" : "th") + " place"));
        }
        // Return (the first place's popup takes the focus on a direction key first) goes to the lobby.
        if (result.rank == 1) HeadlessGame.key(Input.Keys.DPAD_DOWN);
        HeadlessGame.key(Input.Keys.ENTER);
        HeadlessGame.waitFor("lobby", () -> HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen);
        // The profile panel (UP, ENTER) shows the hands played there, the sit-and-go and the best hand shown down.
        HeadlessGame.key(Input.Keys.DPAD_UP);
        HeadlessGame.key(Input.Keys.ENTER);
        HeadlessGame.waitFor("profile", () -> HeadlessGame.find(stage(), ProfilePanel.class).size() == 1
                && !texts(HeadlessGame.find(stage(), ProfilePanel.class).get(0)).contains("Loading"));
        HeadlessGame.run(() -> {
            ProfilePanel profile = HeadlessGame.find(stage(), ProfilePanel.class).get(0);
            List<String> shown = texts(profile);
            int at = shown.indexOf("Location:"); // the values follow the five names
            assertFalse("hands played " + shown, shown.get(at + 1).equals("0"));
            assertEquals(result.rank == 1 ? "100%" : "0%", shown.get(at + 4));
            for (Actor a : profile.getChildren()) assertFalse(a instanceof CardWidget && ((CardWidget) a).getCardInfo().isEmpty());
        });
    }

    // ------------------------------------------------------------------ getting to a table

    private interface Turn {
        void play(ActionBar bar) throws Exception;
    }

    private interface Keys {
        void press() throws Exception;
    }

    /** Starts a new guest and waits for the lobby; the welcome notice (first guest of the run) is closed with BACK. */
    private static void lobby() throws Exception {
        HeadlessGame.start();
        HeadlessGame.waitFor("lobby", () -> HeadlessGame.game.getCurrentScreen() instanceof LobbyScreen);
        if (HeadlessGame.call(() -> !HeadlessGame.find(stage(), PopupWindow.class).isEmpty())) HeadlessGame.key(Input.Keys.BACK);
    }

    /** Play Now from the lobby: QUICK seats the player; the REQUEST_BUYIN push is answered with BUYIN and the BUY_IN push shows the chips. */
    private static TableScreen playNow() throws Exception {
        lobby();
        long coins = Config.playerChips;
        HeadlessGame.key(Input.Keys.ENTER); // Play Now is the lobby's first focus
        HeadlessGame.waitFor("table", () -> table() != null && table().tableData != null);
        TableScreen t = table();
        HeadlessGame.waitFor("seated with chips", () -> t.getMyPlayer() != null && t.hasChips);
        HeadlessGame.run(() -> {
            assertTrue(me(t).tableId > 0);
            assertEquals("bought in from the coins", coins - me(t).tableId, Config.playerChips);
        });
        return t;
    }

    private static TableScreen table() {
        Object s = HeadlessGame.game.getCurrentScreen();
        return s instanceof TableScreen ? (TableScreen) s : null;
    }

    private static Stage stage() {
        return ((BaseScreen) HeadlessGame.game.getCurrentScreen()).getStage();
    }

    private static com.fennonor.pokertv.message.push.SeatPlayer me(TableScreen t) {
        return t.getMyPlayer().getSeatPlayer();
    }

    // ------------------------------------------------------------------ turns and keys

    /** Waits for the player's turn: the bar up with the allowed buttons. */
    private static ActionBar myTurn(TableScreen t, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!HeadlessGame.call(() -> isMyTurn(t))) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the player's turn " + HeadlessGame.call(() -> state(t)));
            Thread.sleep(50);
        }
        return t.actionBar;
    }

    private static boolean isMyTurn(TableScreen t) {
        return t.actionBar != null && !t.actionBar.isDisabled() && t.actionBar.turnState != null && t.actionBar.getY() == 0;
    }

    /** Plays each of the player's turns with turn until done holds. */
    private static void playUntil(TableScreen t, Supplier<String> what, int seconds, HeadlessGame.Condition done, Turn turn) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!HeadlessGame.call(() -> done.holds())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what.get() + " " + HeadlessGame.call(() -> state(t)));
            if (HeadlessGame.call(() -> isMyTurn(t))) {
                turn.play(t.actionBar);
                HeadlessGame.waitFor("the bar hidden", () -> t.actionBar.isDisabled());
            } else {
                Thread.sleep(50);
            }
        }
    }

    /** Presses the keys through the game's input processor (call on the game thread). */
    private static void press(int... codes) {
        InputProcessor p = Gdx.input.getInputProcessor();
        for (int code : codes) {
            p.keyDown(code);
            p.keyUp(code);
        }
    }

    private static void keys(int... codes) throws Exception {
        HeadlessGame.run(() -> press(codes));
    }

    /**
     * Presses the keys, in one go, when it is not the player's turn and the table has shown every
     * push (so a blind asked of the player is posted before the player leaves).
     */
    private static void whenIdle(TableScreen t, Keys keys) throws Exception {
        onFrame("the table idle", () -> t.actionBar.isDisabled() && !t.isWaiting() && t.pendingMessages.isEmpty(), keys);
    }

    /** Presses the keys on the first frame where the condition holds (checked every frame on the game thread). */
    private static void onFrame(String what, HeadlessGame.Condition when, Keys keys) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failed = {null};
        HeadlessGame.run(new Runnable() {
            public void run() {
                try {
                    if (!when.holds()) {
                        Gdx.app.postRunnable(this);
                        return;
                    }
                    keys.press();
                } catch (Throwable e) {
                    failed[0] = e;
                }
                done.countDown();
            }
        });
        assertTrue("timed out waiting for " + what, done.await(60, TimeUnit.SECONDS));
        if (failed[0] instanceof Error) throw (Error) failed[0];
        if (failed[0] != null) throw new AssertionError(failed[0]);
    }

    /** RIGHT around the bar's ring until the button whose text starts with text has the focus, then ENTER. */
    private static void choose(ActionBar bar, String text) throws Exception {
        HeadlessGame.run(() -> {
            for (int i = 0; i < 4 && !focused(bar).getText().startsWith(text); i++) press(Input.Keys.DPAD_RIGHT);
            assertTrue(focused(bar).getText().startsWith(text));
            press(Input.Keys.ENTER);
        });
    }

    /** The texts of the enabled buttons, from left to right, with "Call to $x" as "Call". */
    private static List<String> offered(ActionBar bar) {
        List<ActionButton> on = new ArrayList<ActionButton>();
        for (Actor a : bar.getChildren()) {
            if (a instanceof ActionButton && !((ActionButton) a).isDisabled()) on.add((ActionButton) a);
        }
        on.sort((x, y) -> Float.compare(x.getX(), y.getX()));
        List<String> texts = new ArrayList<String>();
        for (ActionButton b : on) texts.add(b.getText().startsWith("Call") ? "Call" : b.getText());
        return texts;
    }

    private static ActionButton button(ActionBar bar, String text) {
        for (Actor a : bar.getChildren()) {
            if (a instanceof ActionButton && ((ActionButton) a).getText().startsWith(text)) return (ActionButton) a;
        }
        return null;
    }

    private static ActionButton focused(ActionBar bar) {
        for (Actor a : bar.getChildren()) {
            if (a instanceof ActionButton && ((ActionButton) a).hasFocus()) return (ActionButton) a;
        }
        return null;
    }

    // ------------------------------------------------------------------ what the table shows

    /** The GAME pushes the client receives from now on on its own socket, and when. */
    private static final class Pushes implements Callback {
        final List<Object[]> all = new CopyOnWriteArrayList<Object[]>();
        final BlockingQueue<PlayerActionPush> actions = new LinkedBlockingQueue<PlayerActionPush>();

        public void onResult(Object r) {
            TableMessage s = GameRequest.createPush((GameRequest) r);
            if (s == null) return;
            all.add(new Object[]{s, System.currentTimeMillis()});
            if (s instanceof PlayerActionPush && ((PlayerActionPush) s).uid == Config.userId) actions.add((PlayerActionPush) s);
        }

        /** The stand-in's answer to the player's action. */
        PlayerActionPush nextAction() throws Exception {
            PlayerActionPush s = actions.poll(20, TimeUnit.SECONDS);
            assertTrue("the stand-in applied the player's action", s != null);
            return s;
        }

        <T extends TableMessage> T first(Class<T> type) {
            for (Object[] o : all) if (type.isInstance(o[0])) return type.cast(o[0]);
            return null;
        }

        /** Ms from the first REQUEST_ANTE for the player to the player's ANTE that followed, or -1. */
        long blindDelay() {
            long asked = -1;
            for (Object[] o : all) {
                if (o[0] instanceof RequestAntePush && ((RequestAntePush) o[0]).uid == Config.userId && asked < 0) asked = (Long) o[1];
                if (o[0] instanceof AntePush && ((AntePush) o[0]).uid == Config.userId && asked >= 0) return (Long) o[1] - asked;
            }
            return -1;
        }
    }

    private static Pushes record() throws Exception {
        Pushes pushes = new Pushes();
        HeadlessGame.run(() -> ServerApi.getSocket().subscribe(GameRequest.COMMAND, pushes));
        return pushes;
    }

    /** Samples the table every frame and keeps what was shown: action labels, blinds, board size, winners, best hand. */
    private static Set<String> watch(TableScreen t) throws Exception {
        Set<String> seen = ConcurrentHashMap.newKeySet();
        HeadlessGame.run(new Runnable() {
            public void run() {
                if (HeadlessGame.game.getCurrentScreen() != t) return;
                for (PlayerView p : t.players) {
                    if (p == null) continue;
                    String text = p.actionLabel.getText().toString();
                    if (p.actionLabel.isVisible()) {
                        seen.add("label:" + text);
                        if (p == t.getMyPlayer()) seen.add("my:" + text);
                        if (text.endsWith("Blind")) seen.add("blind:" + text + "=" + p.getSeatPlayer().status);
                    }
                    if (p.winImage1.isVisible()) seen.add("winner");
                }
                seen.add("board:" + board(t));
                if (t.handNameLabel != null && t.handNameLabel.isVisible() && t.winnerCards.size() == 2) seen.add("best:" + bestHand(t));
                Gdx.app.postRunnable(this);
            }
        });
        return seen;
    }

    /** "ok" when the hand name shown at the showdown is the best hand of the shown cards and the board. */
    private static String bestHand(TableScreen t) {
        PokerHandEvaluator e = new PokerHandEvaluator();
        for (Object c : t.winnerCards) e.addCard(((CardWidget) c).getCardInfo());
        for (CardWidget c : t.boardCards) if (c.getParent() != null) e.addCard(c.getCardInfo());
        e.evaluate();
        String name = PokerHandEvaluator.handNames[e.handRank - 1];
        List<String> shown = texts(t.handNameLabel);
        return shown.contains(name) ? "ok" : name + " vs " + shown;
    }

    private static String state(TableScreen t) {
        return "waiting=" + t.isWaiting() + " pending=" + t.pendingMessages.size() + " bar=" + t.actionBar.isDisabled() + "/" + t.actionBar.getY()
                + " me=" + (t.getMyPlayer() == null ? null : me(t).seat + "/" + me(t).tableId) + " outOfHand=" + t.outOfHand + " board=" + board(t);
    }

    private static int board(TableScreen t) {
        int n = 0;
        for (CardWidget c : t.boardCards) n += c.getParent() != null ? 1 : 0;
        return n;
    }

    private static int free(TableScreen t) {
        int n = 0;
        for (TableSeat s : t.seats) n += s.isVisible() ? 1 : 0;
        return n;
    }

    private static Sprite face(CardWidget c) throws Exception {
        Field f = CardWidget.class.getDeclaredField("face");
        f.setAccessible(true);
        return (Sprite) f.get(c);
    }

    /** The card shows its own face region, not the back. */
    private static boolean faceUp(CardWidget c) throws Exception {
        Card card = c.getCardInfo();
        TextureAtlas.AtlasRegion r = PokerGame.getAssetService().getAtlas("cards_pack").findRegion("card_" + card.getSuit(), card.getRank());
        Sprite s = face(c);
        return c.getParent() != null && r != null && s.getRegionX() == r.getRegionX() && s.getRegionY() == r.getRegionY()
                && s.getTexture() == r.getTexture();
    }

    private static boolean dimmed(CardWidget c) throws Exception {
        return face(c).getColor().r < 1;
    }

    private static <T extends Actor> T only(TableScreen t, Class<T> type) {
        List<T> found = HeadlessGame.find(t.getStage(), type);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static boolean shown(Actor a) {
        return a != null && a.getActions().size == 0 && a.getY() >= 0;
    }

    /** The tournament result dialogs in the window layer. */
    private static List<Group> results(TableScreen t) {
        List<Group> found = new ArrayList<Group>();
        for (PopupWindow p : HeadlessGame.find(t.getStage(), PopupWindow.class)) {
            List<String> texts = texts(p);
            if (texts.contains("Congratulations you !") || texts.contains("I wish you luck next time")) found.add(p);
        }
        return found;
    }

    private static boolean hasKeys(Class<?> type) {
        for (InputProcessor p : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors()) {
            if (type.isInstance(p)) return true;
        }
        return false;
    }

    /** The texts of the shown labels inside the group, in drawing order. */
    private static List<String> texts(Group group) {
        List<String> texts = new ArrayList<String>();
        for (Actor a : group.getChildren()) {
            if (!a.isVisible()) continue;
            if (a instanceof Label) texts.add(((Label) a).getText().toString());
            if (a instanceof Group) texts.addAll(texts((Group) a));
        }
        return texts;
    }
}
