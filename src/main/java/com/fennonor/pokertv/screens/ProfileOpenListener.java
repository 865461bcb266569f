package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.ui.ProfilePanel;

/**
 * Builds the profile on first use, then reuses the same panel for every later open.
 */
class ProfileOpenListener implements Callback {
	final LobbyScreen screen;

	ProfileOpenListener(LobbyScreen owner) {
		screen = owner;
	}

	@Override
	public void onResult(Object result) {
		if (screen.profile == null) {
			screen.profile = new ProfilePanel();
			screen.getStage().addActor(screen.profile);
		}
		screen.profile.toFront();
		screen.profile.show();
		screen.profile.load();
	}
}
