/*
 * Builds a poker table scene and drives it from server pushes. buildUi runs initTable, which lays
 * out the background, layer groups, seats and bet counters and subscribes a GameEventListener to
 * COMMAND, then asks the server for a table. Each pushed request becomes a TableMessage in
 * handleMessage, and dispatchMessage passes it to the PokerTableController, or pushes it onto
 * pendingMessages when the screen is not ready or an animated step must wait. processNextMessage
 * replays queued messages one at a time, oldest first. A busy flag backed by a 15-second timer
 * blocks repeated seat clicks until the join response or the timeout clears it.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.Align;
import com.fennonor.pokertv.BaseScreen;
import com.fennonor.pokertv.Config;
import com.fennonor.pokertv.FontCache;
import com.fennonor.pokertv.ScreenManager;
import com.fennonor.pokertv.asset.AssetService;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.message.GameCommand;
import com.fennonor.pokertv.message.TableMessage;
import com.fennonor.pokertv.message.push.AntePush;
import com.fennonor.pokertv.message.push.BetInfo;
import com.fennonor.pokertv.message.push.BuyInPush;
import com.fennonor.pokertv.message.push.EndGamePush;
import com.fennonor.pokertv.message.push.EndRoundPush;
import com.fennonor.pokertv.message.push.JoinSeatAllPush;
import com.fennonor.pokertv.message.push.LeaveSeatPush;
import com.fennonor.pokertv.message.push.OverPush;
import com.fennonor.pokertv.message.push.PlayerActionPush;
import com.fennonor.pokertv.message.push.RequestAntePush;
import com.fennonor.pokertv.message.push.RequestBuyinPush;
import com.fennonor.pokertv.message.push.RequestCmdPush;
import com.fennonor.pokertv.message.push.SeatPlayer;
import com.fennonor.pokertv.message.push.StartGamePush;
import com.fennonor.pokertv.message.push.TournamentResultPush;
import com.fennonor.pokertv.g.request.GameRequest;
import com.fennonor.pokertv.ServerApi;
import com.fennonor.pokertv.table.ActionBar;
import com.fennonor.pokertv.table.BetCounter;
import com.fennonor.pokertv.table.CardWidget;
import com.fennonor.pokertv.table.ChipPile;
import com.fennonor.pokertv.table.HandRankingScreen;
import com.fennonor.pokertv.table.PlayerView;
import com.fennonor.pokertv.table.PokerTableController;
import com.fennonor.pokertv.table.PotLabel;
import com.fennonor.pokertv.table.TableKeyNavigator;
import com.fennonor.pokertv.table.TableSeat;
import com.fennonor.pokertv.table.TintedButtonActor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class TableScreen extends BaseScreen {

    /**
     * Set true at the end of initTable and false in onHide; while it is false, queueMessage queues
     * every message whatever its kind.
     */
    public boolean ready;

    /**
     * Last info passed to setTableData; onSeatClicked reads its info.tableId, so it must be set
     * before a seat can be joined.
     */
    public BetInfo tableData;
    public com.badlogic.gdx.scenes.scene2d.Group groupActions;
    public com.badlogic.gdx.scenes.scene2d.Group groupBoardCards;
    public com.badlogic.gdx.scenes.scene2d.Group groupWinnerCards;
    public com.badlogic.gdx.scenes.scene2d.Group groupPlayers;
    public com.badlogic.gdx.scenes.scene2d.Group groupChips;
    public com.badlogic.gdx.scenes.scene2d.Group groupHoleCards;
    public com.badlogic.gdx.scenes.scene2d.Group groupSeats;
    public com.badlogic.gdx.scenes.scene2d.Group groupBetCounters;
    public com.badlogic.gdx.scenes.scene2d.Group rootGroup;
    public com.badlogic.gdx.scenes.scene2d.Group windowGroup;

    public com.badlogic.gdx.scenes.scene2d.ui.Image tableImage;
    public com.badlogic.gdx.scenes.scene2d.ui.Image tableNormalImage;
    public ChipPile potPile;
    /**
     * Indexed by each SeatPlayer's seat number, not by display slot; createSeats allocates nine
     * empty slots.
     */
    public PlayerView players[];

    public com.badlogic.gdx.graphics.g2d.BitmapFont chipsFont;
    public BetCounter potLabel;
    public BetCounter betCounters[];
    public PotLabel handNameLabel;

    public com.badlogic.gdx.scenes.scene2d.ui.Image dealerImage;
    /**
     * Added to inputMultiplexer after the stage in initTable; removePlayer clears its focus when
     * the removed view held it.
     */
    public TableKeyNavigator keyNavigator;

    public PokerTableController tableManager;
    public TableSeat seats[];
    public ChipPile seatChips[];
    /**
     * Nine x, y pairs, one per display slot: slot k uses indices 2k and 2k+1, so slot 2 is at 271,
     * 385. createSeats, seatPlayer and placePlayer all read this table.
     */
    public final float seatPositions[] = new float[] {
            961, 263, 591, 263, 271, 385, 271, 816, 681, 950, 1217, 950, 1642,
            816, 1642, 385, 1314, 263
    };
    /**
     * Nine triples of x, y and a flag; createSeats maps flag 0 to Align.left and any other value
     * to Align.right.
     */
    public final float betCounterLayout[] = {
            1018, 409, 1, 577, 409, 0, 391, 491, 0, 406, 662, 0, 739, 729, 1,
            1160, 723, 0, 1492, 658, 1, 1501, 514, 1, 1340, 407, 1
    };
    /**
     * Nine x, y pairs, laid out like seatPositions.
     */
    public final float chipPositions[] = new float[] {
            942, 424, 608, 426, 422, 504, 459, 681, 662, 744, 1192, 739, 1392,
            677, 1405, 530, 1241, 420
    };
    /**
     * Five x, y pairs for the board cards, all on y 533, with x steps of about 118.
     */
    public final float boardCardPositions[] = {
            672f, 533f, 790f, 533f, 908f, 533f, 1024f, 533f, 1139f, 533f
    };
    /**
     * Sized for two hole cards in the constructor; the slots start null.
     */
    public CardWidget cards[];

    public List winnerCards;
    /**
     * Sized five in the constructor and filled with widgets by createSeats.
     */
    public CardWidget boardCards[];
    /**
     * Seat-click lock set by onSeatClicked and cleared by the join response or by ResetLockTask
     * after 15 seconds.
     */
    protected boolean busy;
    /**
     * Used from both ends: queueMessage pushes at the head and processNextMessage polls the tail,
     * so the oldest queued message is replayed first.
     */
    public ArrayDeque pendingMessages;
    /**
     * Room codes other than roomCode for which joinTable has already been called, so each such
     * code triggers at most one request.
     */
    private Set sentRoomCodes;
    private Timer timer;
    /**
     * The pending busy timeout, kept so that setBusy can cancel it.
     */
    private ResetLockTask resetTask;
    protected Logger log;
    /**
     * While true, queueMessage holds every animated message and processNextMessage replays
     * nothing.
     */
    private boolean waiting;
    /**
     * Code of this screen's room; only messages whose tableId equals it reach the switch in
     * dispatchMessage.
     */
    String roomCode;
    /**
     * Read by buildUi only when quickJoin is false and roomCode is null, and then only a positive
     * value sends a request.
     */
    private int tableId;
    private boolean quickJoin;

    /**
     * Static, so every TableScreen shares one manager; render advances it each frame and initTable
     * kills all its tweens.
     */
    public static final aurelienribon.tweenengine.TweenManager tweenManager = new aurelienribon.tweenengine.TweenManager();

    public TintedButtonActor menuButton;
    public TintedButtonActor pokerTypeButton;
    /**
     * Created on first use by HandRankingListener and then reused.
     */
    public HandRankingScreen handRankingPanel;
    public boolean isSeated;

    public ActionBar actionBar;
    public boolean outOfHand;
    public boolean hasChips;
    public int handsPlayed;

    /**
     * Adds both buttons to rootGroup, so rootGroup must exist first; initTable calls this after
     * creating it and before adding windowGroup, which therefore draws above the buttons.
     */
    private void addMenuButton() {
        menuButton = new TintedButtonActor("menu_btn",
                "menu_btn_selected");
        menuButton.setPosition(38f - 1f, 946f);
        rootGroup.addActor(menuButton);
        
        pokerTypeButton = new TintedButtonActor("table_poker_type1", "table_poker_type2");
        pokerTypeButton.setPosition(167.51f, 545 + 401f);
        rootGroup.addActor(pokerTypeButton);
        pokerTypeButton.setConfirmListener(new HandRankingListener(this));
        
        menuButton.setConfirmListener(new TableMenuOpenListener(this));
    }

    /**
     * Posting instead of working inline means the next step runs on a later application-thread
     * pass, after the current dispatch has returned.
     */
    private void scheduleNextMessage() {
        Gdx.app.postRunnable(new NextMessageTask(this));
    }

    /**
     * Does nothing while waiting or when nothing is queued; otherwise it dispatches exactly one
     * message per call.
     */
    final void processNextMessage() {
        if (this.isWaiting() || this.pendingMessages.size() == 0) {
            return;
        } else {
            // pollLast takes the oldest entry, because queueMessage pushes new ones at the head.
            TableMessage nextMessage = (TableMessage) pendingMessages.pollLast();
            // Marking it finished lets queueMessage pass it even though other messages are still
            // queued, and makes dispatchMessage post another NextMessageTask after handling it.
            nextMessage.finished = true;
            dispatchMessage(nextMessage);
            return;
        }
    }

    /**
     * Linear scan that skips empty slots and views without a SeatPlayer; returns the first uid
     * match, or null when none matches.
     */
    public PlayerView findPlayerById(long playerId) {
        for (int i = 0; i < players.length; i++) {
            PlayerView playerView = players[i];
            if (playerView != null && playerView.getSeatPlayer() != null
                    && playerView.getSeatPlayer().uid == playerId)
                return playerView;
        }

        return null;
    }

    /**
     * Any view already at the SeatPlayer's seat is removed first, so a seat never holds two views.
     * position is the display slot and may differ from seat; for example position 3 reads indices
     * 6 and 7 and centres the view at 271, 816. A position outside 0 to 8 makes the array lookup
     * throw.
     */
    public PlayerView seatPlayer(SeatPlayer player, int position) {
        if (players[player.seat] != null) {
            removePlayer(players[player.seat]);
        }
        float posX = seatPositions[position * 2];
        float posY = seatPositions[position * 2 + 1];
        PlayerView playerView = new PlayerView(this, player);
        playerView.setPosition(posX, posY, Align.center);

        groupSeats.addActor(playerView);
        players[player.seat] = playerView;
        return playerView;
    }

    public com.badlogic.gdx.InputMultiplexer inputMultiplexer;

    @Override
    public void render(float delta) {
        super.render(delta);
        // tweenManager is a static final field, so this check always passes.
        if (tweenManager != null) {
            tweenManager.update(delta);
        }
    }

    /**
     * Read only by buildUi, so it must be set before the screen is built.
     */
    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public AssetService getResources() {
        return screenManager.getAssets();
    }

    /**
     * Everything is loaded under the group GAME, which unload later removes; resultListener goes
     * to loadAll.
     */
    @Override
    public void loadAssets(AssetCallback resultListener) {
        AssetService assetManager = screenManager.getAssets();
        assetManager
                .loadAsset("GAME", "images/bg.png",
                        com.badlogic.gdx.graphics.Texture.class);
        assetManager.loadAlias("GAME", "images/poker_table.txt",
                "poker_table.pack", com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
        assetManager.loadAlias("GAME", "images/pot_chips.txt", "chips_pack",
                com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
        assetManager.loadAlias("GAME", "images/chips.fnt", "chips_fnt",
                com.badlogic.gdx.graphics.g2d.BitmapFont.class);
        assetManager.loadAlias("GAME", "images/bet_slider_font.fnt",
                "bet_slider_font", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
        assetManager.loadAlias("GAME", "images/poker_action.fnt",
                "poker_action_fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
        assetManager.loadAlias("GAME", "images/table_chips.fnt", "table_chips_fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
        assetManager.loadAlias("GAME", "images/poker_action_bar.fnt",
                "poker_action_bar_fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);

        // The aliases registered above are the names initTable looks up later, such as
        // poker_table.pack; images/bg.png is looked up by its path.
        assetManager.loadAll("GAME", resultListener);
    }

    /**
     * The view must still have a SeatPlayer, since its seat number picks the array slot to clear.
     * If the view held key focus, the navigator's focus is set to null.
     */
    public void removePlayer(PlayerView player) {
        players[player.getSeatPlayer().seat] = null;
        player.remove();
        if (player.hasFocus()) {
            keyNavigator.setFocus(null);
        }
    }

    /**
     * Moves an existing view without touching the players array; for example seatPosition 4 reads
     * indices 8 and 9 and centres the view at 681, 950.
     */
    public void placePlayer(PlayerView player, int seatPosition) {
        float posX = seatPositions[seatPosition * 2];
        float posY = seatPositions[seatPosition * 2 + 1];
        player.setPosition(posX, posY, Align.center);
    }

    /**
     * A click while busy is ignored. Setting busy starts the 15-second timeout;
     * JoinResponseListener clears the flag when the answer arrives. The controller converts the
     * seat's own index into the seat number sent to the server.
     */
    protected void onSeatClicked(TableSeat seat) {
        if (isBusy())
            return;
        setBusy(true);
        int seatNum = tableManager.getDisplayIndex(seat.getSeatIndex());

        ServerApi.joinSeat(tableData.info.tableId, seatNum, new JoinResponseListener(this));
    }

    /**
     * A null message is ignored. Any Throwable from dispatch is logged and swallowed, so one bad
     * command does not escape the posted runnable.
     */
    public void handleMessage(GameRequest baseRequest) {
        // A null result from createPush means there is nothing to dispatch.
        TableMessage message = GameRequest.createPush(baseRequest);
        if (message == null) {
            return;
        }
        try {
            dispatchMessage(message);
        } catch (Throwable t) {
            log.error(t.getMessage(), t);
        }
    }

    /**
     * A seat of -1 is replaced by info.smallBlind before the data is stored and handed to the
     * controller.
     */
    public void setTableData(BetInfo tableData) {
        if(tableData.seat == -1) {
            tableData.seat = tableData.info.smallBlind;
        }
        this.tableData = tableData;
        tableManager.onTableInfo(tableData);
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    /**
     * Only allocates containers and helpers; the scene graph is built later by initTable.
     */
    public TableScreen(ScreenManager screenManager) {
        super(screenManager);
        inputMultiplexer = new com.badlogic.gdx.InputMultiplexer();
        cards = new CardWidget[2];
        winnerCards = new ArrayList();
        boardCards = new CardWidget[5];
        busy = false;
        pendingMessages = new ArrayDeque();
        sentRoomCodes = new HashSet();
        // ResetLockTask runs on this timer's own thread, not on the application thread.
        timer = new Timer();
        log = new Logger("poker_game_screen");
    }

    public void setQuickJoin(boolean quickJoin) {
        this.quickJoin = quickJoin;
    }

    /**
     * TABLE_DATA is checked first, before the room check, so its data is applied whatever its
     * tableId. Messages for this room then go through the switch, where each case offers the
     * message to queueMessage and returns if it was queued; the second argument is true for steps
     * that must wait behind animations. Commands not listed in the switch do nothing there. Every
     * path returns false.
     */
    public boolean dispatchMessage(final TableMessage cmd) {
        // A TABLE_DATA push whose tableId is another room still replaces tableData here, and then
        // also reaches the joinTable branch below.
        if (cmd.command == GameCommand.TABLE_DATA) {
            if (queueMessage(cmd, true))
                return false;
            setTableData((BetInfo) cmd.attributes.get("tableData"));
        }
        if (roomCode != null && roomCode.equals(cmd.tableId)) {
            switch (cmd.command) {
                // Passing false means seat changes are only held while the screen is not ready;
                // once ready they are applied at once, even while waiting or with a backlog.
                case JOIN_SEAT_ALL:
                    if (queueMessage(cmd, false))
                        return false;
                    tableManager.onJoinSeat((JoinSeatAllPush) cmd);
                    break;

                case LEAVE_SEAT:
                    if (queueMessage(cmd, false))
                        return false;
                    tableManager.onLeaveSeat((LeaveSeatPush) cmd);
                    break;

                case BUY_IN:
                    if (queueMessage(cmd, false))
                        return false;
                    tableManager.onBuyInPush((BuyInPush) cmd);
                    break;

                // Passing true holds the command while waiting or while older messages are queued,
                // so animated steps run in arrival order.
                case REQUEST_CMD:
                    if (queueMessage(cmd, true))
                        return false;
                    tableManager.onRequestCmd((RequestCmdPush) cmd);
                    break;

                case REQUEST_ANTE:
                    if (queueMessage(cmd, true))
                        return false;
                    tableManager.onRequestAnte((RequestAntePush) cmd);
                    break;

                case ANTE:
                    if (queueMessage(cmd, true))
                        return false;
                    tableManager.onAnte((AntePush) cmd);
                    break;

                case PLAYER_ACTION:
                    if (queueMessage(cmd, true))
                        return false;
                    tableManager.onPlayerAction((PlayerActionPush) cmd);
                    break;

                case START_GAME:
                    if (queueMessage(cmd, true))
                        return false;
                    tableManager.onStartGame((StartGamePush) cmd);
                    break;

                case END_GAME:
                    if (queueMessage(cmd, true))
                        return false;
                    tableManager.onEndGame((EndGamePush) cmd);
                    break;

                case END_ROUND:
                    if (queueMessage(cmd, true))
                        return false;
                    // onEndRound gets null as its second argument here.
                    tableManager.onEndRound((EndRoundPush) cmd, null);
                    break;

                case REQUEST_BUYIN:
                    if (queueMessage(cmd, false))
                        return false;
                    tableManager.onRequestBuyin((RequestBuyinPush) cmd);
                    break;

                // CHAT and BUY_GIFT have no handler; once past queueMessage they only reach the
                // finished check below.
                case CHAT:
                    if (queueMessage(cmd, false))
                        return false;
                    break;

                case BUY_GIFT:
                    if (queueMessage(cmd, true))
                        return false;
                    break;

                case TOURAMENT_RESULT:
                    if (queueMessage(cmd, true))
                        return false;
                    tableManager.onTournamentResult((TournamentResultPush) cmd);
                    break;

                case OVER:
                    if (queueMessage(cmd, true))
                        return false;
                    tableManager.onOver((OverPush) cmd);
                    break;

            }
            // Only replayed (finished) commands post a NextMessageTask after being handled.
            if (cmd.finished)
                scheduleNextMessage();
        } else if (roomCode != null && cmd.tableId != null
                && !cmd.tableId.equals(roomCode)
                && !sentRoomCodes.contains(cmd.tableId)) {
            // Recorded before the request, so later pushes with this code do not send joinTable
            // again; no callback is passed for the answer.
            sentRoomCodes.add(cmd.tableId);
            ServerApi.joinTable(cmd.tableId, null);
        }
        return false;
    }

    /**
     * Pushes msg and returns true when it must wait: always while not ready, and for showAnimation
     * messages also while waiting, or when older messages are queued and msg is not a replay.
     * Example: ready, not waiting, two queued, and a fresh PLAYER_ACTION is pushed; the same
     * message with finished set returns false and is handled.
     */
    protected boolean queueMessage(TableMessage msg,
                                   boolean showAnimation) {
        if (!ready || showAnimation
                && (isWaiting() || pendingMessages.size() > 0
                && !msg.finished)) {
            pendingMessages.push(msg);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clearing the wait posts a NextMessageTask on the application thread; setting it posts nothing.
     */
    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
        if (!isWaiting()) {
            // Posted even when nothing is queued.
            scheduleNextMessage();
        }
    }

    /**
     * Every call cancels the previous timeout and purges cancelled tasks from the timer; only busy
     * true schedules a new ResetLockTask 15000 ms later. A setBusy(false) from the join response
     * therefore also stops the pending timeout.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
        if (resetTask != null)
            resetTask.cancel();
        timer.purge();
        if (busy)
            timer.schedule(resetTask = new ResetLockTask(this), 15000L);
    }

    /**
     * Removes every COMMAND listener, not only this screen's, so no table events are dispatched
     * after hiding; commands already posted or queued are only queued from then on, since the
     * table's assets are unloaded next.
     */
    @Override
    public void onHide() {
        ServerApi.getSocket().unsubscribe(GameRequest.COMMAND);
        ready = false;
    }

    @Override
    public void onPause() {
    }

    /**
     * There are three ways in: quickJoin finds any table, otherwise roomCode requests that room,
     * otherwise a positive tableId requests by id. With none of these, nothing is requested.
     */
    @Override
    public void buildUi() {
        // initTable runs before any request, so the COMMAND subscription and the ready flag are
        // already in place when the server answers.
        initTable();
        if (quickJoin) {
            ServerApi.findTable(new QuickJoinListener(this));
        } else {
            if (roomCode != null) {
                ServerApi.joinTable(roomCode, new JoinTableListener(this));
            }
            else if (tableId > 0) {
                ServerApi.joinSitAndGo(tableId, new JoinSitAndGoListener(this));
            }
        }
    }

    /**
     * Undoes initTable's Gdx.input.setInputProcessor(inputMultiplexer) before dropping the GAME
     * group.
     */
    @Override
    public void unload() {
        Gdx.input.setInputProcessor(null);
        screenManager.getAssets().unloadGroup("GAME");
        screenManager.getAssets().forgetGroup("GAME");
    }

    /**
     * The GAME assets must already be loaded, since the background texture and the
     * poker_table.pack atlas are looked up by name. The background goes straight onto the stage,
     * and everything else is placed under rootGroup.
     */
    public void initTable() {
        rootGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        chipsFont = FontCache.getArialFont(30);
        com.badlogic.gdx.graphics.Texture bg = screenManager.getAssets().getTexture(
                "images/bg.png");
        stage.addActor(new com.badlogic.gdx.scenes.scene2d.ui.Image(bg));

        TextureAtlas atlas = getResources().getAtlas("poker_table.pack");
        stage.addActor(rootGroup);
        rootGroup.setPosition(0, 0);

        tableImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("table"));
        tableImage.setOrigin(Align.center);
        // Centred at x 965, from 1043 - 73 - 5.
        tableImage.setPosition(1043 - 73 -5,
                582, Align.center);
        rootGroup.addActor(tableImage);
        
        tableNormalImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("table_normal"));
        tableNormalImage.setOrigin(Align.center);
        // The offset (718, 367) is in tableImage's local space; localToParentCoordinates turns it
        // into rootGroup coordinates, so tableNormalImage follows wherever tableImage was placed.
        com.badlogic.gdx.math.Vector2 vec = new com.badlogic.gdx.math.Vector2(693 + 25,
                657 - 290);
        vec = tableImage.localToParentCoordinates(vec);
        tableNormalImage.setPosition(vec.x, vec.y, Align.center);
        rootGroup.addActor(tableNormalImage);
        tableNormalImage.setVisible(false);
        
        groupSeats = new com.badlogic.gdx.scenes.scene2d.Group();
        groupPlayers = new com.badlogic.gdx.scenes.scene2d.Group();
        groupActions = new com.badlogic.gdx.scenes.scene2d.Group();
        groupHoleCards = new com.badlogic.gdx.scenes.scene2d.Group();
        groupChips = new com.badlogic.gdx.scenes.scene2d.Group();
        groupBoardCards = new com.badlogic.gdx.scenes.scene2d.Group();
        groupBetCounters = new com.badlogic.gdx.scenes.scene2d.Group();
        groupWinnerCards = new com.badlogic.gdx.scenes.scene2d.Group();
        

        windowGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        windowGroup.setName("window_layer.pack");

        // Add order sets draw order: seats lowest, bet counters highest among the layers, and
        // windowGroup, added after the buttons, above them all.
        rootGroup.addActor(groupSeats);
        rootGroup.addActor(groupBoardCards);
        rootGroup.addActor(groupActions);
        rootGroup.addActor(groupHoleCards);
        rootGroup.addActor(groupPlayers);
        rootGroup.addActor(groupWinnerCards);
        rootGroup.addActor(groupChips);
        rootGroup.addActor(groupBetCounters);
        
        addMenuButton();

        rootGroup.addActor(windowGroup);
        // Seats and bet counters go into groupSeats and groupPlayers, which are already in place,
        // so windowGroup still draws above them.
        createSeats();

        dealerImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(atlas.findRegion("d"));
        groupPlayers.addActor(dealerImage);
        dealerImage.setVisible(false);

        tableManager = new PokerTableController(this);
        
        // InputMultiplexer offers each event to its processors in the order they were added, so
        // the stage sees input before keyNavigator.
        Gdx.input.setInputProcessor(inputMultiplexer);
        inputMultiplexer.addProcessor(stage);
        keyNavigator = new TableKeyNavigator(this);
        inputMultiplexer.addProcessor(keyNavigator);
        
        // Unsubscribing first leaves a single GameEventListener even when initTable runs again.
        ServerApi.getSocket().unsubscribe(GameRequest.COMMAND);
        ServerApi.getSocket().subscribe(GameRequest.COMMAND, new GameEventListener(this));

        // tweenManager is static, so tweens left from an earlier table are killed before the
        // screen reports ready.
        tweenManager.killAll();
        // Set last; until now queueMessage has queued every incoming message.
        ready = true;
    }

    /**
     * Creates nine hidden TableSeats, nine bet counters starting at 0 and five board card widgets;
     * the players and seatChips arrays are allocated but left empty.
     */
    public void createSeats() {
        seats = new TableSeat[9];
        players = new PlayerView[9];

        // Seat indices start at 1 and are stored at seatIndex - 1.
        int seatIndex = 1;
        // i advances twice per pass, once in the body and once in the header, so each pass reads
        // one pair: the first pass gives 961, 263, and 18 values give nine seats.
        for (int i = 0; i < seatPositions.length; i++) {
            float posX = seatPositions[i++];
            float posY = seatPositions[i];

            TableSeat tableSeat = new TableSeat(this, seatIndex);
            tableSeat.setPosition(posX, posY, Align.center);
            tableSeat.setVisible(false);
            tableSeat.setConfirmListener(new SeatClickListener(this));

            groupSeats.addActor(tableSeat);

            seats[seatIndex - 1] = tableSeat;
            seatIndex++;
        }

        betCounters = new BetCounter[9];
        int counterIndex = 0;

        // triples of x, y and an alignment flag per seat
        for (int j = 0; j < betCounterLayout.length; j++) {
            // j advances three times per pass; the second triple (577, 409, 0) places a
            // left-aligned counter at 577, 409.
            float posX = betCounterLayout[j++];
            float posY = betCounterLayout[j++];
            // An exact float compare: only a stored 0 gives Align.left.
            int align = (betCounterLayout[j] == 0) ? Align.left : Align.right;
            BetCounter betCounter = new BetCounter(0);
            betCounter.setPosition(posX, posY, align);
            groupPlayers.addActor(betCounter);
            betCounters[counterIndex++] = betCounter;
        }

        seatChips = new ChipPile[9];

        // Fills the array sized in the constructor, replacing earlier widgets if createSeats runs
        // again.
        for (int ci = 0; ci < boardCards.length; ci++) {
            boardCards[ci] = new CardWidget();
        }
    }

    /**
     * Returns null when the current user is not seated at this table.
     */
    public PlayerView getMyPlayer() {
        return findPlayerById(Config.userId);
    }

    public boolean isWaiting() {
        return waiting;
    }

    public boolean isBusy() {
        return busy;
    }
}
