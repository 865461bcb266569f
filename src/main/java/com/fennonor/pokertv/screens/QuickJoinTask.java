/*
 * Render-thread follow-up to a quick join. Any result other than 1 shows the not-enough-chips
 * dialog in the screen's window. A result of 1 dispatches the table message built from the
 * response.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.g.request.QuickJoinRequest;

class QuickJoinTask implements Runnable {
	final QuickJoinListener owner;
	final QuickJoinRequest response;

	QuickJoinTask(QuickJoinListener owner, QuickJoinRequest response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		if (response.getResult() != 1) {
			UiHelper.showNotEnoughChipsDialog(owner.screen.getWindow());
		} else {
			owner.screen.dispatchMessage(response.buildTableMessage());
		}
	}
}
