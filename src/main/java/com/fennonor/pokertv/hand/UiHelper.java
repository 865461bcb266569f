package com.fennonor.pokertv.hand;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.NameValue;
import com.fennonor.pokertv.screens.LoadingScreen;
import com.fennonor.pokertv.screens.TableScreen;
import com.fennonor.pokertv.table.LeaveGameDialog;
import com.fennonor.pokertv.table.LeaveTableDialog;
import com.fennonor.pokertv.table.PokerTableController;
import com.fennonor.pokertv.ui.PlayerInfoOverlay;
import com.fennonor.pokertv.ui.ConfirmDialog;
import com.fennonor.pokertv.ui.GetChipsStage;
import com.fennonor.pokertv.ui.PopupWindow;

import de.tomgrill.gdxfacebook.core.GDXFacebookGraphRequest;
import de.tomgrill.gdxfacebook.core.SignInMode;

public class UiHelper {
    /**
     * Returns the "window_layer.pack" lookup, or actor.j() itself when that lookup returns null.
     * Dialogs are added to whichever is returned.
     */
    public static Group getWindowLayer(Stage actor) {
        Group layer = (Group) actor.getRoot()
                .findActor("window_layer.pack");

        if (layer == null) {
            layer = actor.getRoot();
        }

        return layer;
    }

    /**
     * The LoadingScreen is pushed before the TableScreen is built, and WindowCloseListener later
     * sets the table screen. Only this variant calls setLoading(true).
     */
    public static void showLoadingScreen() {
        LoadingScreen window = new LoadingScreen(PokerGame.getScreenManager());
        window.loadAssets(null);
        PokerGame.getScreenManager().pushScreen(window);
        final TableScreen screen = new TableScreen(PokerGame.getScreenManager());
        screen.setLoading(true);
        screen.loadAssets(new WindowCloseListener(screen));
    }

    /**
     * Same as showLoadingScreen, but sets the table id and finishes through LoadingCloseListener.
     */
    public static void showLoadingScreenWithValue(int tableId) {
        LoadingScreen window = new LoadingScreen(PokerGame.getScreenManager());
        window.loadAssets(null);
        PokerGame.getScreenManager().pushScreen(window);
        final TableScreen screen = new TableScreen(PokerGame.getScreenManager());
        screen.setTableId(tableId);
        screen.loadAssets(new LoadingCloseListener(screen));
    }

    /**
     * Same as showLoadingScreen, but sets the room code and finishes through TextCloseListener.
     */
    public static void showLoadingScreenWithText(String text) {
        LoadingScreen window = new LoadingScreen(PokerGame.getScreenManager());
        window.loadAssets(null);
        PokerGame.getScreenManager().pushScreen(window);
        final TableScreen screen = new TableScreen(PokerGame.getScreenManager());
        screen.setRoomCode(text);
        screen.loadAssets(new TextCloseListener(screen));
    }

    /**
     * The dialog is fetched and reset even when actor is null. The amount is set after show.
     */
    public static void showBonusDialog(Stage actor, long amount) {
        PlayerInfoOverlay dialog = PokerGame.getPlayerInfoOverlay();
        dialog.setPlayer(null);
        if (actor != null) {
            Group layer = getWindowLayer(actor);

            layer.addActor(dialog);
            dialog.show();

            dialog.load(amount);
        }
    }

    public static void showTableInfo(Stage actor,
                                     PokerTableController controller) {

        if (actor != null) {
            LeaveTableDialog dialog = new LeaveTableDialog(controller);
            Group layer = getWindowLayer(actor);

            layer.addActor(dialog);
            dialog.show();
        }
    }

    public static void showMessage(Stage actor, String title,
                                   String message) {

        if (actor != null) {
            PopupWindow dialog = new PopupWindow(title, message);
            Group layer = getWindowLayer(actor);

            layer.addActor(dialog);
            dialog.show();
        }
    }

    public static void showMessageWithCallback(Stage actor, String title,
                                               String message, Callback callback) {

        if (actor != null) {
            PopupWindow dialog = new PopupWindow(title, message);
            Group layer = getWindowLayer(actor);

            layer.addActor(dialog);
            // The callback is set before show so it is in place as soon as the dialog appears.
            dialog.setCallback(callback);
            dialog.show();
        }
    }

    /**
     * Unlike getWindowLayer, this has no fallback and does nothing if the lookup returns null.
     * actor must not be null.
     */
    public static void setWindowLayerVisible(Stage actor, boolean flag) {
        Group layer = (Group) actor.getRoot()
                .findActor("window_layer.pack");
        if (layer != null) {
            layer.setVisible(flag);
        }
    }


    /**
     * Requests read permissions for email, public_profile and user_friends. Success goes to
     * FacebookSignInCallback.
     */
    public static void signInWithFacebook(Callback callback) {
        Array permission = new Array();
        permission.add("email");
        permission.add("public_profile");
        permission.add("user_friends");
        PokerGame.facebook.signIn(SignInMode.READ, permission,
                new FacebookSignInCallback(callback));
    }


    /**
     * Gdx.app.postRunnable queues StartupTask to run on the libGDX render thread.
     */
    public static void resetGameState() {
        Gdx.app.postRunnable(new StartupTask());
    }

    /**
     * Same permissions as signInWithFacebook, but SignInCallback stores the access token on
     * success.
     */
    public static void signInWithFacebookAndSave(Callback callback) {
        Array permission = new Array();
        permission.add("email");
        permission.add("public_profile");
        permission.add("user_friends");
        PokerGame.facebook.signIn(SignInMode.READ, permission,
                new SignInCallback(callback));
    }

    public static void showBuyChipsDialog(com.badlogic.gdx.scenes.scene2d.Stage actor) {
        GetChipsStage dialog = PokerGame.getChipsStage();
        dialog.reset();
        if (actor != null) {
            com.badlogic.gdx.scenes.scene2d.Group layer = getWindowLayer(actor);
            layer.addActor(dialog);
            dialog.show();
        }
    }

    public static void flushRequests() {
        Gdx.app.postRunnable(new QueueFlushTask());
    }

    /**
     * Confirm opens the buy-chips dialog; cancel does nothing.
     */
    public static void showBuyChipsDialogWithWindow(Stage actor) {
        if (actor != null) {
            ConfirmDialog diag = ConfirmDialog.showDialog(actor, "Buy chips",
                    "Sorry,your chips is not enough for this table,\n"
                            + "you can buy chips or back to get free\n daily bonus tomorrow.",
                    new BuyChipsListener(actor), new EmptyListener());
            diag.setConfirmText("Get chips");
            diag.setCancelText("Cancel");

        }
    }

    public static void clearAndQueueRequests() {
        Gdx.app.postRunnable(new ClearAndQueueTask());
    }

    /**
     * Queries the "me" node with the current access token. GraphRequestCallback stores the
     * returned id and name.
     */
    static void fetchFacebookProfile(Callback callback) {
        GDXFacebookGraphRequest request = new GDXFacebookGraphRequest()
                .setNode("me").useCurrentAccessToken();

        PokerGame.facebook.newGraphRequest(request, new GraphRequestCallback(callback));
    }

    public static void showJoinFailedDialog(com.badlogic.gdx.scenes.scene2d.Stage actor) {

        if (actor != null) {
            String message = "To maintain the fair game play,"
                    + "\n by the same IP address like in the same WIFI,"
                    + "\n multi devices can not be in the same table in game.";
            PopupWindow dialog = new PopupWindow("Join table failed", message);
            Group layer = getWindowLayer(actor);

            layer.addActor(dialog);

            dialog.show();
        }
    }

    public static void exitGame() {
        PokerGame.getAssetService().unloadGroup("ASSET_GLOBAL_KEY");
        PokerGame.getAssetService().finishLoading();
        Gdx.app.exit();
    }

    /**
     * Shows only the first push message, and only once, because GameConfig.serverNoticeShown is set after
     * showing. If actor is null the flag stays unset, so a later call can still show it.
     */
    public static void showServerNotice(com.badlogic.gdx.scenes.scene2d.Stage actor) {
        if (!GameConfig.serverNoticeShown) {
            if (GameConfig.session.pushMessages != null
                    && GameConfig.session.pushMessages.length > 0) {

                NameValue nltemp = GameConfig.session.pushMessages[0];

                if (actor != null) {
                    PopupWindow dialog = new PopupWindow(nltemp.key, nltemp.value);
                    Group layer = getWindowLayer(actor);

                    layer.addActor(dialog);

                    dialog.show();
                    GameConfig.serverNoticeShown = true;
                }
            }
        }
    }

    public static void showInfoDialog(Stage actor) {
        if (actor != null) {
            LeaveGameDialog dialog = new LeaveGameDialog();
            Group layer = getWindowLayer(actor);

            layer.addActor(dialog);

            dialog.show();
        }
    }

}
