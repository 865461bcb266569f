/*
 * Callback attached to the login-conflict warning dialog: any result it receives, including null,
 * ends the game through UiHelper.exitGame.
 */
package com.fennonor.pokertv;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.hand.UiHelper;

class ConflictAckListener implements Callback {
	final ConflictWarningRunnable warning;

	ConflictAckListener(ConflictWarningRunnable warning) {
		this.warning = warning;
	}

	@Override
	public void onResult(Object result) {
		UiHelper.exitGame();
	}
}
