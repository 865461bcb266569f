package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;

/**
 * Opens the profile. The result argument is ignored.
 */
class ProfileOpenListener implements Callback {
	final LobbyScreen screen;

	ProfileOpenListener(LobbyScreen owner) {
		screen = owner;
	}

	@Override
	public void onResult(Object result) {
		screen.openProfile();
	}
}
