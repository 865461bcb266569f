package com.fennonor.pokertv;

import com.fennonor.pokertv.screens.AssetLoadingScreen;

/**
 * Starts loading the first screen's assets; login begins when loading completes.
 */
class LobbyStarter implements Runnable {
	final PokerGame game;
	final AssetLoadingScreen lobby;

	LobbyStarter(PokerGame game, AssetLoadingScreen lobby) {
		this.game = game;
		this.lobby = lobby;
	}

	@Override
	public void run() {
		lobby.loadAssets(new LobbyCallback(this));
	}
}
