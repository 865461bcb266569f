package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;

/**
 * Opens the lobby menu. The result argument is ignored.
 */
class MenuOpenListener implements Callback {
	final LobbyScreen screen;

	MenuOpenListener(LobbyScreen owner) {
		screen = owner;
	}

	@Override
	public void onResult(Object result) {
		screen.openMenu();
	}
}
