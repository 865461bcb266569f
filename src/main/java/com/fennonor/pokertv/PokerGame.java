/*
 * Entry point of the application and a process-wide singleton. create() stores the instance and
 * sets preferences, the server address, the Facebook and dialog systems, request types and the
 * tween accessor. It then shows an AssetLoadingScreen and posts a LobbyStarter. That starter loads
 * assets, and afterwards LobbyCallback calls startLogin. create() also registers a
 * DeviceLoginListener for conflicting logins. Static getters expose the instance, its asset
 * service and two lazily built UI overlays.
 */
package com.fennonor.pokertv;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Logger;
import com.fennonor.pokertv.asset.AssetService;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.RequestRegistry;
import com.fennonor.pokertv.screens.AssetLoadingScreen;
import com.fennonor.pokertv.tween.ActorAccessor;
import com.fennonor.pokertv.ui.GetChipsStage;
import com.fennonor.pokertv.ui.PlayerInfoOverlay;

import de.tomgrill.gdxdialogs.core.GDXDialogs;
import de.tomgrill.gdxdialogs.core.GDXDialogsSystem;
import de.tomgrill.gdxfacebook.core.GDXFacebook;
import de.tomgrill.gdxfacebook.core.GDXFacebookConfig;
import de.tomgrill.gdxfacebook.core.GDXFacebookSystem;

//PokerGame:Main Game loop
public class PokerGame extends ScreenManager {
	/**
	 * Set only in create(), so getInstance() and getAssetService() cannot be used before then.
	 */
	private static PokerGame instance;
	private static GetChipsStage chipsStage;
	private static PlayerInfoOverlay playerInfoOverlay;
	/**
	 * openUrl forwards to this hook, and a URL is silently dropped while it is null.
	 */
	public static Callback urlOpener;
	public static GDXFacebook facebook;
	public static GDXDialogs dialogs;

	public static void openUrl(String url) {
		if (urlOpener != null)
			urlOpener.onResult(url);
	}

	public static PokerGame getInstance() {
		return instance;
	}

	public static ScreenManager getScreenManager() {
		return instance;
	}

	/**
	 * Built on the first call and reused afterwards, so every caller gets the same stage.
	 */
	public static GetChipsStage getChipsStage() {
		if (chipsStage == null)
			chipsStage = new GetChipsStage();
		return chipsStage;
	}

	public static PlayerInfoOverlay getPlayerInfoOverlay() {
		if (playerInfoOverlay == null)
			playerInfoOverlay = new PlayerInfoOverlay();
		return playerInfoOverlay;
	}

	public static AssetService getAssetService() {
		return getInstance().getAssets();

	}

	@Override
	public void create() {
		// Must come first, because the later getAssetService() call goes through getInstance().
		instance = this;
		GameConfig.preferences = Gdx.app.getPreferences("poker_king");

		// Each create() replaces the list with exactly one server entry; the system property
		// poker.server ("host:port") overrides the default.
		GameConfig.serverAddresses.clear();
		GameConfig.serverAddresses.add(System.getProperty("poker.server", "203.0.113.45:20020"));

		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		GDXFacebookConfig config = new GDXFacebookConfig();
		config.APP_ID = GameConfig.facebookAppId;
		config.PREF_FILENAME = ".facebookSessionData";
		config.GRAPH_API_VERSION = "v2.5";
		facebook = GDXFacebookSystem.install(config);
		dialogs = GDXDialogsSystem.install();
		RequestRegistry.registerAll();
		Tween.registerAccessor(com.badlogic.gdx.scenes.scene2d.Actor.class, new ActorAccessor());
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		// setup or initDefault must have run before create, otherwise getAssets() is null here.
		getAssetService().getAssetManager().getLogger().setLevel(Logger.DEBUG);
		AssetLoadingScreen firstScreen = new AssetLoadingScreen(this);
		// setScreen empties the screen stack, so the loading screen becomes the only screen.
		setScreen(firstScreen);
		// postRunnable runs the starter on the rendering thread after create returns, so loading
		// begins with the loading screen already shown.
		Gdx.app.postRunnable(new LobbyStarter(this, firstScreen));
		GameConfig.apiClient.getCommands().loginInAnother(new DeviceLoginListener(this));
	}

	public void fillDeviceInfo() {

	}

	public void startLogin() {
		// Only a failed auto-login on the desktop shows a message; on other platforms nothing is
		// shown.
		if (!GameConfig.apiClient.tryAutoLogin()) {
			if (Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Desktop) {
				UiHelper.showMessage(
						((BaseScreen) getInstance().getCurrentScreen()).getStage(),
						"Login", "Login failed!");
			}
		}
	}

}
