/*
 * Opens the about page from the lobby menu. The page is created and added to the window layer only
 * once; it is then raised, shown, and the menu closes.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class ShowAboutUsListener implements Callback {
	final LobbyMenuScreen page;

	ShowAboutUsListener(LobbyMenuScreen page) {
		this.page = page;
	}

	@Override
	public void onResult(Object data) {
		if (this.page.aboutScreen == null) {
			this.page.aboutScreen = new AboutUsPage();
			UiHelper.getWindowLayer(this.page.getStage()).addActor(this.page.aboutScreen);
		}

		this.page.aboutScreen.toFront();
		this.page.aboutScreen.show();
		this.page.dismiss();
	}
}
