/*
 * Back-key handler for the asset loading screen: its back check unloads the ASSET_GLOBAL_KEY group
 * through the shared asset service, calls finishLoading, exits the application and returns true.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.table.KeyNavigator;

public class AssetExitAction extends KeyNavigator {
	private AssetLoadingScreen owner;

	public AssetExitAction(AssetLoadingScreen screen) {
		super(null);
		owner = screen;
	}

	/*
	 * Releases the global assets and quits the application.
	 */
	@Override
	protected boolean isBackAllowed() {
		PokerGame.getAssetService().unloadGroup("ASSET_GLOBAL_KEY");
		PokerGame.getAssetService().finishLoading();
		Gdx.app.exit();
		return true;
	}

}
