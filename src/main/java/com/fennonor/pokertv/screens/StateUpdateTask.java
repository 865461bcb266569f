package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.g.request.JoinSitAndGoRequest;

/**
 * Runs on the render thread and applies the sit-and-go table data.
 */
class StateUpdateTask implements Runnable {
	final StateUpdateListener owner;
	final JoinSitAndGoRequest update;

	StateUpdateTask(StateUpdateListener owner, JoinSitAndGoRequest update) {
		this.owner = owner;
		this.update = update;
	}

	@Override
	public void run() {
		owner.screen.dispatchMessage(update.buildTableMessage());
	}
}
