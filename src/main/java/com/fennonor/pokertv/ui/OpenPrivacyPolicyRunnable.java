/*
 * Runs on the render thread and opens the privacy policy page through PokerGame.openUrl.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.PokerGame;

class OpenPrivacyPolicyRunnable implements Runnable {
	final PrivacyPolicyListener listener;

	OpenPrivacyPolicyRunnable(PrivacyPolicyListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		PokerGame.openUrl("https://game.example/PrivacyPolicy.html");
	}
}
