package com.fennonor.pokertv.table;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.push.RequestCmdPush;
import com.fennonor.pokertv.net.ApiClient;
import com.fennonor.pokertv.screens.TableScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bottom bar with fold, check, call and raise buttons for a turn. applyState fills it from a turn
 * command, and the confirm handlers send the chosen action.
 */
public class ActionBar extends MenuItem {



    /**
     * X positions of the four button slots across the 1920-wide bar, about 480 apart.
     * arrangeButtons assigns them from the right.
     */
    public static final float[] slotOffsets = new float[]{0f, 482f, 962f, 1444f};
    private long betAmount;
    private long previousBet;
    private long totalBet;
    private String lastActionText;
    private ActionPoller poller;
    private boolean canAct;
    private boolean isAggressive;
    RequestCmdPush turnState;
    private int selectedAmount;
    private long maxRaise;
    private long minRaise;
    private TableScreen table;
    private ActionButton checkButton;

    private ActionButton foldButton;
    private ActionButton callButton;
    ActionButton raiseButton;
    private RaiseSlider countdown;
    BetSlider betSlider;
    private TurnTimer navigator;





    public ActionBar(TableScreen table) {
        this.table = table;
        com.badlogic.gdx.graphics.g2d.NinePatch ninePatch = new com.badlogic.gdx.graphics.g2d.NinePatch(PokerGame.getAssetService().getAtlas("poker_table.pack").findRegion("action_bar_bg"), 2, 2, 2, 2);
        com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(ninePatch);
        image.setSize(1920.0F, 118.0F);
        image.getColor().a = 0.4F;
        addActor(image);
        setSize(1920.0F, 118.0F);

        foldButton = new ActionButton("Fold", "action_btn", "action_btn_selected");
        checkButton = new ActionButton("Check", "action_btn", "action_btn_selected");
        callButton = new ActionButton("Call", "action_btn", "action_btn_selected");
        raiseButton = new ActionButton("Raise", "action_btn", "action_btn_selected");
        countdown = new RaiseSlider("Raise");
        countdown.setPosition(slotOffsets[0], 0.0F);
        countdown.setVisible(false);

        addActor(foldButton);
        addActor(checkButton);
        addActor(callButton);
        addActor(raiseButton);
        addActor(countdown);


        // These match slotOffsets[1] to [3]. arrangeButtons reassigns every slot each time
        // applyState runs.
        checkButton.setPosition(482f,0f);
        callButton.setPosition(962f,0f);
        raiseButton.setPosition(1444f,0f);

        foldButton.setConfirmListener(new FoldListener(this));
        checkButton.setConfirmListener(new CheckListener(this));
        callButton.setConfirmListener(new CallListener(this));
        raiseButton.setConfirmListener(new RaiseListener(this));
        // Up and down on the raise button step the bet slider. Release stops the repeat poller,
        // and focus and blur toggle the bet slider.
        raiseButton.setUpListener(new SliderIncrementListener(this));
        raiseButton.setDownListener(new SliderDecrementListener(this));
        raiseButton.setReleaseListener(new ResetListener(this));
        raiseButton.setFocusListener(new SliderShowListener(this));
        raiseButton.setBlurListener(new SliderHideListener(this));
        setPosition(0f, -getHeight());
        betSlider = new BetSlider();
        navigator = new BackBlockingNavigator(this, table);
    }

    /**
     * Can be called repeatedly. The field is cleared even when no poller was running.
     */
    final void stopPoller() {
        if (poller != null) {
            poller.cancel();
        }
        poller = null;
    }


    // action codes: 1 check, 2 call, 3 fold, 4 bet or raise
    private void sendAction(int action) {
        // At most one flag is set from the pair (turnState.cmd, action). Pairs not listed leave
        // every flag false, so nothing is sent. Action 4 means raise under cmd 1 and 5, bet under
        // cmd 4, and all-in under cmd 2, 3 and 6. Cmd 7 has no action 4, and cmds 1 to 3 have no
        // check.
        boolean fold = false;
        boolean check = false;
        boolean allIn = false;
        boolean raise = false;
        boolean bet = false;
        boolean call = false;

        countdown.reset();
        // With no turn state, nothing is sent.
        if (turnState != null) {
            betSlider.remove();
            switch (turnState.cmd) {
                case 1: {
                    switch (action) {
                        case 2:
                            call = true;
                            break;
                        case 3:
                            fold = true;
                            break;
                        case 4:
                            raise = true;
                            break;
                    }
                    break;
                }
                case 2: {
                    switch (action) {
                        case 2:
                            call = true;
                            break;
                        case 3:
                            fold = true;
                            break;
                        case 4:
                            allIn = true;
                            break;
                    }
                    break;
                }
                case 3: {
                    switch (action) {
                        case 3:
                            fold = true;
                            break;
                        case 4:
                            allIn = true;
                            break;
                    }
                    break;
                }
                case 4: {
                    switch (action) {
                        case 1:
                            check = true;
                            break;
                        case 3:
                            fold = true;
                            break;
                        case 4:
                            bet = true;
                            break;
                    }
                    break;
                }
                case 5: {
                    switch (action) {
                        case 1:
                            check = true;
                            break;
                        case 3:
                            fold = true;
                            break;
                        case 4:
                            raise = true;
                            break;
                    }
                    break;
                }
                case 6: {
                    switch (action) {
                        case 1:
                            check = true;
                            break;
                        case 3:
                            fold = true;
                            break;
                        case 4:
                            allIn = true;
                            break;
                    }
                    break;
                }
                case 7: {
                    switch (action) {
                        case 2:
                            call = true;
                            break;
                        case 3:
                            fold = true;
                            break;
                    }
                    break;
                }
            }
            // Only raise and bet pass selectedAmount, so it must be set before sendAction. Each
            // action goes to its own ApiClient method.
            ApiClient api = GameConfig.apiClient;
            if (fold) {
                api.fold(turnState.tableId, null);
            } else if (check) {
                api.check(turnState.tableId, null);
            } else if (allIn) {
                api.allIn(turnState.tableId, null);
            } else if (raise) {
                api.raise(turnState.tableId, selectedAmount, null);
            } else if (bet) {
                api.bet(turnState.tableId, selectedAmount, null);
            } else if (call) {
                api.call(turnState.tableId, null);
            }

        }
    }

    @Override
    public void blur2() {
        super.blur2();
    }

    /**
     * Enables the bar and moves it into place. The window layer is hidden here and shown again in
     * hideBar.
     */
    public void startTurn() {
        UiHelper.setWindowLayerVisible(getStage(), false);
        com.badlogic.gdx.InputMultiplexer input = (com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor();
        input.removeProcessor(navigator);
        input.addProcessor(0, navigator);
        navigator.setMenu(this);
        setDisabled(false);
        setPosition(0, -getHeight());
        TableScreen.tweenManager.killTarget(this);
        aurelienribon.tweenengine.Tween.to(this, 1, 0.3f).target(0,0).start(TableScreen.tweenManager);
        setDisabled(false);
    }

    /**
     * Runs after every confirm, whether or not an action was sent.
     */
    public void cancelTurn() {
        countdown.reset();
        hideBar(true);
    }

    /**
     * Links the buttons whose isDisabled() is false into an up/down ring, then places all four into
     * slots. At least one such button is required, otherwise get(size - 1) throws
     * IndexOutOfBoundsException.
     */
    public void arrangeButtons() {
        foldButton.remove();
        checkButton.remove();
        callButton.remove();
        raiseButton.remove();
        List pool = new ArrayList(Arrays.asList(new ActionButton[]{foldButton, checkButton, callButton, raiseButton}));
        ArrayList visibleButtons = new ArrayList();
        if (!foldButton.isDisabled()) {
            visibleButtons.add(foldButton);
        }
        if (!checkButton.isDisabled()) {
            visibleButtons.add(checkButton);
        }
        if (!callButton.isDisabled()) {
            visibleButtons.add(callButton);
        }
        if (!raiseButton.isDisabled()) {
            visibleButtons.add(raiseButton);
        }
        // Starting from the last entry gives the first button an up link to the last, which closes
        // the ring. Example with fold, call and raise: fold goes up to raise and down to call;
        // call goes up to fold and down to raise; raise goes up to call and down to fold.
        ActionButton prevBtn = (ActionButton) visibleButtons.get(visibleButtons.size() - 1);
        int i = 0;
        while (i < visibleButtons.size()) {
            ActionButton btn = (ActionButton) visibleButtons.get(i);
            // A lone button gets no up link to itself, but it still gets a down link to itself
            // after the loop.
            if (prevBtn != btn) {
                btn.setUp((MenuNode) prevBtn);
            }
            if (i + 1 < visibleButtons.size()) {
                btn.setDown((MenuNode) visibleButtons.get(i + 1));
            }
            prevBtn = btn;
            i++;
        }
        ((ActionButton) visibleButtons.get(visibleButtons.size() - 1)).setDown((MenuNode) visibleButtons.get(0));
        // The remaining buttons are put in front, so the linked buttons always end up in the
        // rightmost slots.
        while (visibleButtons.size() < slotOffsets.length) {
            for (ActionButton btn : (List<ActionButton>) pool) {
                if (btn.isDisabled()) {
                    btn.setVisible(true);
                    visibleButtons.add(0, btn);
                    pool.remove(btn);
                    break;
                }
            }
        }

        // Fills slots from right to left. With three linked buttons, they take 482, 962 and 1444,
        // and the other one gets 0.
        int slotIdx = slotOffsets.length - 1;
        for (int idx = visibleButtons.size() - 1; idx > -1; idx--) {
            ActionButton btn = (ActionButton) visibleButtons.get(idx);
            addActor(btn);
            btn.setPosition(slotOffsets[slotIdx], 0f);
            slotIdx--;
        }

        // Initial focus goes to the first of check, call, raise and fold whose isDisabled() is
        // false.
        if (!isDisabled()) {
            for (ActionButton btn : Arrays.asList(new ActionButton[]{checkButton, callButton, raiseButton, foldButton})) {
                if (!btn.isDisabled()) {
                    navigator.setFocus(btn);
                    break;
                }
            }
        }
        countdown.setVisible(true);
        countdown.toFront();


    }




    /**
     * Fold also clears canAct, so further confirms send nothing until the next applyState.
     * cancelTurn runs even when nothing is sent.
     */
    public void onFoldClicked() {
        if (!foldButton.isDisabled() && canAct) {
            sendAction(3);
            clearTurn();
        }
        cancelTurn();
    }

    public void onCheckClicked() {
        if (!checkButton.isDisabled() && canAct) {
            sendAction(1);
        }
        cancelTurn();
    }

    public void onCallClicked() {
        if (!callButton.isDisabled()) {
            if (canAct) {
                sendAction(2);
            } else {
                Gdx.app.log("ACTION", "aaaaaa");
            }
        }
        cancelTurn();
    }

    /**
     * The amount is read from the bet slider before sendAction, which passes it with a raise or
     * bet.
     */
    public void onRaiseClicked() {
        if (!raiseButton.isDisabled() && canAct) {
            selectedAmount = this.betSlider.getBetValue();
            sendAction(4);
        }
        cancelTurn();
    }

    /**
     * applyState is the only place that sets canAct back to true.
     */
    public void clearTurn() {
        canAct = false;
        isAggressive = false;
    }

    /**
     * Resets the per-turn fields, then sets labels and enabled buttons by cmd: 1 call/raise, 2
     * call/all-in, 3 all-in only, 4 check/bet, 5 check/raise, 6 check/all-in, 7 call only. Fold
     * stays enabled in every case. An unknown cmd keeps the previous enabled states and raise
     * label.
     */
    public void applyState(RequestCmdPush turnState) {

        this.turnState = turnState;
        canAct = true;
        betAmount = 0;
        previousBet = 0;
        maxRaise = turnState.max;
        totalBet = 0;
        minRaise = turnState.min;
        isAggressive = false;
        // The call label shows the table's current bet, not a value from the turn command.
        long currentBet = table.tableData.currentBet;
        boolean showSlider = false;
        this.callButton.setText("Call");
        switch (turnState.cmd) {
            case 1:
                checkButton.setDisabled(true);
                callButton.setDisabled(false);
                foldButton.setDisabled(false);
                raiseButton.setDisabled(false);
                this.callButton.setText("Call to " + GameUtils.formatDollars(currentBet));
                this.raiseButton.setText("Raise");
                betAmount = turnState.min;
                totalBet = turnState.min;
                showSlider = true;
                break;
            case 2:
                checkButton.setDisabled(true);
                isAggressive = false;
                callButton.setDisabled(false);
                foldButton.setDisabled(false);
                raiseButton.setDisabled(false);
                this.raiseButton.setText("All-in");
                this.callButton.setText("Call to " + GameUtils.formatDollars(currentBet));
                showSlider = false;
                break;
            case 3:
                checkButton.setDisabled(true);
                isAggressive = false;
                foldButton.setDisabled(false);
                raiseButton.setDisabled(false);
                callButton.setDisabled(true);
                this.raiseButton.setText("All-in");
                showSlider = false;
                break;
            case 4:
                checkButton.setDisabled(false);
                callButton.setDisabled(true);
                foldButton.setDisabled(false);
                raiseButton.setDisabled(false);
                isAggressive = true;
                this.raiseButton.setText("Bet");
                betAmount = turnState.min;
                isAggressive = true;
                totalBet = turnState.min;
                showSlider = true;
                break;
            case 5:
                checkButton.setDisabled(false);
                callButton.setDisabled(true);
                foldButton.setDisabled(false);
                raiseButton.setDisabled(false);
                this.raiseButton.setText("Raise");
                betAmount = turnState.min;
                totalBet = turnState.min;
                showSlider = true;
                break;
            case 6:
                checkButton.setDisabled(false);
                callButton.setDisabled(true);
                foldButton.setDisabled(false);
                raiseButton.setDisabled(false);
                isAggressive = true;
                this.raiseButton.setText("All-in");
                showSlider = false;
                break;
            case 7:
                checkButton.setDisabled(true);
                callButton.setDisabled(false);
                foldButton.setDisabled(false);
                raiseButton.setDisabled(true);
                this.callButton.setText("Call to " + GameUtils.formatDollars(currentBet));
                showSlider = false;
                break;
        }

        // The slider is set up only for cmd 1, 4 and 5, the commands where sendAction sends action
        // 4 with an amount.
        if (showSlider) {
            betSlider.remove();
            getParent().addActor(this.betSlider);
            betSlider.setVisible(false);
            betSlider.setPosition(1555f, 88f);
            betSlider.setBetRange(turnState, this.table.tableData.info.bigBlind);
            // Seeds the amount with the minimum, so an untouched slider raises or bets the
            // minimum. The int cast keeps only the low 32 bits of min.
            this.selectedAmount = (int) turnState.min;
        }

        lastActionText = raiseButton.getText();
        arrangeButtons();
        countdown.setTurnState(turnState, this.table.tableData);

    }

    /**
     * Disables the bar and stops the poller. animate chooses a timed move instead of an immediate
     * one to the same position.
     */
    public void hideBar(boolean animate) {
        UiHelper.setWindowLayerVisible(getStage(), true);

        setDisabled(true);
        com.badlogic.gdx.InputMultiplexer input = (com.badlogic.gdx.InputMultiplexer) Gdx.input.getInputProcessor();
        input.removeProcessor(this.navigator);
        input.removeProcessor(getStage());
        input.addProcessor(input.getProcessors().size, getStage());

        TableScreen.tweenManager.killTarget(this);

        if (animate) {
            aurelienribon.tweenengine.Tween.to(this, 1, 0.3f).target(0,-getHeight()).start(TableScreen.tweenManager);

        } else {
            setPosition(0,-getHeight());
        }
        setDisabled(true);
        stopPoller();
        betSlider.remove();

    }

    /**
     * When the bar itself gains focus, focus goes to fold, unlike arrangeButtons, which tries
     * check first.
     */
    @Override
    public void focus2() {
        super.focus2();
        navigator.setFocus(foldButton);
    }

}
