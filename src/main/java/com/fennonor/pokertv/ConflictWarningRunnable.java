/*
 * Task that shows a "Warning" dialog about a login on another device on the current screen's
 * stage, with a ConflictAckListener that exits the game once the dialog is answered.
 */
package com.fennonor.pokertv;

import com.fennonor.pokertv.hand.UiHelper;

class ConflictWarningRunnable implements Runnable {
	final DeviceLoginListener listener;

	ConflictWarningRunnable(DeviceLoginListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The cast assumes the current screen is a BaseScreen; any other screen type throws
		// ClassCastException here.
		UiHelper.showMessageWithCallback(
				((BaseScreen) PokerGame.getInstance().getCurrentScreen())
						.getStage(), "Warning",
				"Sorry,you have login another device.",
				new ConflictAckListener(this));
	}
}
