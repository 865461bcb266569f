package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.ui.ProfilePanel;

/**
 * Builds the shop on first use, then reuses the same panel for every later open.
 */
class ShopOpenListener implements Callback {
	final LobbyScreen screen;

	ShopOpenListener(LobbyScreen owner) {
		screen = owner;
	}

	@Override
	public void onResult(Object result) {
		if (screen.shop == null) {
			screen.shop = new ProfilePanel();
			screen.getStage().addActor(screen.shop);
		}
		screen.shop.toFront();
		screen.shop.show();
		screen.shop.load();
	}
}
