/*
 * Deferred task that starts asset loading on the given loading screen. When loading finishes,
 * LobbyCallback calls the game's startLogin.
 */
package com.fennonor.pokertv;

import com.fennonor.pokertv.screens.AssetLoadingScreen;

class LobbyStarter implements Runnable {
	final PokerGame game;
	final AssetLoadingScreen loadingScreen;

	LobbyStarter(PokerGame game, AssetLoadingScreen loadingScreen) {
		this.game = game;
		this.loadingScreen = loadingScreen;
	}

	@Override
	public void run() {
		// Passes this starter to the callback so the callback can reach game once loading
		// finishes.
		loadingScreen.loadAssets(new LobbyCallback(this));
	}
}
