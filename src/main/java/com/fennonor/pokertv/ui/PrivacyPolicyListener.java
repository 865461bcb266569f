package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;

class PrivacyPolicyListener implements Callback {
	final LobbyMenuScreen page;

	PrivacyPolicyListener(LobbyMenuScreen page) {
		this.page = page;
	}

	/**
	 * Defers PokerGame.openUrl to the libGDX render thread through postRunnable.
	 */
	@Override
	public void onResult(Object data) {
		Gdx.app.postRunnable(new OpenPrivacyPolicyRunnable(this));
	}
}
