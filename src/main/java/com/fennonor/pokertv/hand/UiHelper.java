/*
 * Static entry points for screen changes, dialogs and Facebook sign-in. Most dialog methods build
 * or fetch a window, add it to the group from getWindowLayer and call show, and do nothing when
 * the stage is null. Table screens push a loading screen and build a TableScreen that a callback
 * for each variant completes. Lobby changes are posted with Gdx.app.postRunnable and run on the
 * main loop later. The Facebook methods hand sign-in and graph results to the callback classes in
 * this package.
 */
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
     * Returns the "window_layer.pack" lookup, or the stage root itself when that lookup returns null.
     * Dialogs are added to whichever is returned.
     */
    public static Group getWindowLayer(Stage stage) {
        // findActor searches all descendants, so the layer can sit at any depth; the cast fails if
        // the named actor is not a Group.
        Group layer = (Group) stage.getRoot()
                .findActor("window_layer.pack");

        if (layer == null) {
            layer = stage.getRoot();
        }

        return layer;
    }

    /**
     * The LoadingScreen is pushed before the TableScreen is built, and QuickTableCallback later
     * sets the table screen. Only this variant calls setQuickJoin(true).
     */
    public static void showQuickTable() {
        LoadingScreen loadingScreen = new LoadingScreen(PokerGame.getScreenManager());
        loadingScreen.loadAssets(null);
        // Pushed, whereas the lobby tasks use setScreen.
        PokerGame.getScreenManager().pushScreen(loadingScreen);
        final TableScreen screen = new TableScreen(PokerGame.getScreenManager());
        screen.setQuickJoin(true);
        screen.loadAssets(new QuickTableCallback(screen));
    }

    /**
     * Same as showQuickTable, but sets the table id and finishes through TableByIdCallback.
     */
    public static void showTableById(int tableId) {
        LoadingScreen loadingScreen = new LoadingScreen(PokerGame.getScreenManager());
        loadingScreen.loadAssets(null);
        PokerGame.getScreenManager().pushScreen(loadingScreen);
        final TableScreen screen = new TableScreen(PokerGame.getScreenManager());
        screen.setTableId(tableId);
        screen.loadAssets(new TableByIdCallback(screen));
    }

    /**
     * Same as showQuickTable, but sets the room code and finishes through TableByCodeCallback.
     */
    public static void showTableByCode(String roomCode) {
        LoadingScreen loadingScreen = new LoadingScreen(PokerGame.getScreenManager());
        loadingScreen.loadAssets(null);
        PokerGame.getScreenManager().pushScreen(loadingScreen);
        final TableScreen screen = new TableScreen(PokerGame.getScreenManager());
        screen.setRoomCode(roomCode);
        screen.loadAssets(new TableByCodeCallback(screen));
    }

    /**
     * The overlay is fetched and reset even when stage is null. The player is loaded after show.
     */
    public static void showPlayerInfo(Stage stage, long userId) {
        PlayerInfoOverlay dialog = PokerGame.getPlayerInfoOverlay();
        dialog.setPlayer(null);
        if (stage != null) {
            Group layer = getWindowLayer(stage);

            layer.addActor(dialog);
            dialog.show();

            dialog.load(userId);
        }
    }

    /**
     * Builds a new LeaveTableDialog around the controller on every call.
     */
    public static void showLeaveTableDialog(Stage stage,
                                     PokerTableController controller) {

        if (stage != null) {
            LeaveTableDialog dialog = new LeaveTableDialog(controller);
            Group layer = getWindowLayer(stage);

            layer.addActor(dialog);
            dialog.show();
        }
    }

    /**
     * Plain PopupWindow with no callback; showMessageWithCallback is the variant that reports
     * back.
     */
    public static void showMessage(Stage stage, String title,
                                   String message) {

        if (stage != null) {
            PopupWindow dialog = new PopupWindow(title, message);
            Group layer = getWindowLayer(stage);

            layer.addActor(dialog);
            dialog.show();
        }
    }

    public static void showMessageWithCallback(Stage stage, String title,
                                               String message, Callback callback) {

        if (stage != null) {
            PopupWindow dialog = new PopupWindow(title, message);
            Group layer = getWindowLayer(stage);

            layer.addActor(dialog);
            // The only difference from showMessage: the callback is attached before show.
            dialog.setCallback(callback);
            dialog.show();
        }
    }

    /**
     * Unlike getWindowLayer, this has no fallback and does nothing if the lookup returns null.
     * stage must not be null.
     */
    public static void setWindowLayerVisible(Stage stage, boolean visible) {
        Group layer = (Group) stage.getRoot()
                .findActor("window_layer.pack");
        if (layer != null) {
            layer.setVisible(visible);
        }
    }


    /**
     * Requests read permissions for email, public_profile and user_friends. Success goes to
     * FacebookLoginCallback.
     */
    public static void signInWithFacebook(Callback callback) {
        Array permission = new Array();
        permission.add("email");
        permission.add("public_profile");
        permission.add("user_friends");
        PokerGame.facebook.signIn(SignInMode.READ, permission,
                new FacebookLoginCallback(callback));
    }


    /**
     * Posts StartupTask to the libGDX main loop, so the lobby and the products start after the
     * caller returns.
     */
    public static void startAfterLogin() {
        Gdx.app.postRunnable(new StartupTask());
    }

    /**
     * Same permissions as signInWithFacebook, but FacebookBindCallback binds the account to the
     * access token on success.
     */
    public static void signInWithFacebookAndBind(Callback callback) {
        Array permission = new Array();
        permission.add("email");
        permission.add("public_profile");
        permission.add("user_friends");
        PokerGame.facebook.signIn(SignInMode.READ, permission,
                new FacebookBindCallback(callback));
    }

    /**
     * Takes the chips stage from PokerGame and resets it even when actor is null; only a non-null
     * actor gets it added and shown.
     */
    public static void showBuyChipsDialog(com.badlogic.gdx.scenes.scene2d.Stage actor) {
        GetChipsStage dialog = PokerGame.getChipsStage();
        dialog.reset();
        if (actor != null) {
            com.badlogic.gdx.scenes.scene2d.Group layer = getWindowLayer(actor);
            layer.addActor(dialog);
            dialog.show();
        }
    }

    /**
     * Only queues a ShowLobbyTask; the screen changes on a later main-loop pass, after the caller
     * returns.
     */
    public static void showLobby() {
        Gdx.app.postRunnable(new ShowLobbyTask());
    }

    /**
     * Confirm opens the buy-chips dialog through BuyChipsListener, and cancel does nothing through
     * EmptyListener. The button labels are replaced after showDialog returns.
     */
    public static void showNotEnoughChipsDialog(Stage stage) {
        if (stage != null) {
            ConfirmDialog dialog = ConfirmDialog.showDialog(stage, "Buy chips",
                    "Sorry,your chips is not enough for this table,\n"
                            + "you can buy chips or back to get free\n daily bonus tomorrow.",
                    new BuyChipsListener(stage), new EmptyListener());
            dialog.setConfirmText("Get chips");
            dialog.setCancelText("Cancel");

        }
    }

    /**
     * Like showLobby, but ReloadLobbyTask first makes a loading screen current.
     */
    public static void reloadLobby() {
        Gdx.app.postRunnable(new ReloadLobbyTask());
    }

    /**
     * Asks for the "me" node with the current access token; GraphRequestCallback handles the
     * reply, including when callback is null.
     */
    static void fetchFacebookProfile(Callback callback) {
        GDXFacebookGraphRequest request = new GDXFacebookGraphRequest()
                .setNode("me").useCurrentAccessToken();

        PokerGame.facebook.newGraphRequest(request, new GraphRequestCallback(callback));
    }

    /**
     * Fixed title and text saying that devices on the same IP address cannot share a table; no
     * callback is attached.
     */
    public static void showJoinFailedDialog(com.badlogic.gdx.scenes.scene2d.Stage stage) {

        if (stage != null) {
            String message = "To maintain the fair game play,"
                    + "\n by the same IP address like in the same WIFI,"
                    + "\n multi devices can not be in the same table in game.";
            PopupWindow dialog = new PopupWindow("Join table failed", message);
            Group layer = getWindowLayer(stage);

            layer.addActor(dialog);

            dialog.show();
        }
    }

    /**
     * Unloads the "ASSET_GLOBAL_KEY" group and calls finishLoading on the asset service before
     * Gdx.app.exit asks libGDX to close the application.
     */
    public static void exitGame() {
        PokerGame.getAssetService().unloadGroup("ASSET_GLOBAL_KEY");
        PokerGame.getAssetService().finishLoading();
        Gdx.app.exit();
    }

    /**
     * Shows only the first push message, and only once, because GameConfig.serverNoticeShown is set after
     * showing. If stage is null the flag stays unset, so a later call can still show it.
     */
    public static void showServerNotice(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        if (!GameConfig.serverNoticeShown) {
            if (GameConfig.user.pushMessages != null
                    && GameConfig.user.pushMessages.length > 0) {

                NameValue notice = GameConfig.user.pushMessages[0];

                if (stage != null) {
                    PopupWindow dialog = new PopupWindow(notice.key, notice.value);
                    Group layer = getWindowLayer(stage);

                    layer.addActor(dialog);

                    dialog.show();
                    GameConfig.serverNoticeShown = true;
                }
            }
        }
    }

    /**
     * A new LeaveGameDialog each call, built with no arguments, whereas showLeaveTableDialog needs
     * the table controller.
     */
    public static void showLeaveGameDialog(Stage stage) {
        if (stage != null) {
            LeaveGameDialog dialog = new LeaveGameDialog();
            Group layer = getWindowLayer(stage);

            layer.addActor(dialog);

            dialog.show();
        }
    }

}
