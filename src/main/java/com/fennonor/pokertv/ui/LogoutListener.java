/*
 * Logout action: clears the saved login through ServerApi, then exits the game through UiHelper.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class LogoutListener implements Callback {
	final LobbyMenuScreen page;

	LogoutListener(LobbyMenuScreen page) {
		this.page = page;
	}

	@Override
	public void onResult(Object data) {
		ServerApi.clearSavedLogin();
		UiHelper.exitGame();
	}
}
