/*
 * Receives the server's notice that this account logged in elsewhere, and defers the warning
 * dialog to the libGDX rendering thread through postRunnable.
 */
package com.fennonor.pokertv;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.BaseRequest;

class DeviceLoginListener implements Callback {
	final PokerGame game;

	DeviceLoginListener(PokerGame game) {
		this.game = game;
	}

	@Override
	public void onResult(Object req) {
		// The payload must be a BaseRequest; any other type throws ClassCastException before the
		// warning is posted.
		onLoginElsewhere((BaseRequest) req);
	}

	public void onLoginElsewhere(BaseRequest r) {
		// Notified when the same account logs in on another device.
		Gdx.app.postRunnable(new ConflictWarningRunnable(this));
	}
}
