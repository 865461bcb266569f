/*
 * Applies a user-info reply to PlayerInfoOverlay on the render thread.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.g.request.GetUserInfoRequest;

class PlayerInfoRunnable implements Runnable {
	final PlayerInfoCallback callback;
	final GetUserInfoRequest result;
	
	PlayerInfoRunnable(PlayerInfoCallback callback, GetUserInfoRequest result) {
		this.callback = callback;
		this.result = result;
	}
	
	@Override
	public void run() {
		// The loading state is hidden whatever the result, but only a result of 1 fills in the
		// player.
		callback.owner.hideLoading();
		if (result.getResult() == 1) {
			callback.owner.setPlayer(result.userInfo);
		}
	}
}
