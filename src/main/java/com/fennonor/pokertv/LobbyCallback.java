/*
 * Asset-load callback that starts login once loading is done, reaching the game through the
 * LobbyStarter that created it.
 */
package com.fennonor.pokertv;

import com.fennonor.pokertv.asset.AssetCallback;

class LobbyCallback implements AssetCallback {
	final LobbyStarter starter;

	LobbyCallback(LobbyStarter starter) {
		this.starter = starter;
	}

	@Override
	public void onDone() {
		starter.game.startLogin();
	}
}
