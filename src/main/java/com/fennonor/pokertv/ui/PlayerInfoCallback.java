/*
 * Receives the user-info reply for PlayerInfoOverlay and wraps it in a PlayerInfoRunnable that
 * runs later on the render thread.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.GetUserInfoRequest;

class PlayerInfoCallback implements Callback<GetUserInfoRequest> {
	final PlayerInfoOverlay owner;
	
	PlayerInfoCallback(PlayerInfoOverlay overlay) {
		this.owner = overlay;
	}
	
	@Override
	public void onResult(GetUserInfoRequest result) {
		Gdx.app.postRunnable(new PlayerInfoRunnable(this, result));
	}
}
