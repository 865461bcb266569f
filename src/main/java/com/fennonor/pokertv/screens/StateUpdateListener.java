package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.JoinSitAndGoRequest;

/**
 * Stores roomCode unconditionally, then posts the table update to the render thread.
 */
class StateUpdateListener implements Callback {
	final TableScreen screen;

	StateUpdateListener(TableScreen owner) {
		screen = owner;
	}

	/**
	 * Unlike TableResultListener, there is no result check; request.table must not be null.
	 */
	public void handleUpdate(JoinSitAndGoRequest request) {
		screen.roomCode = request.table.tableId;
		Gdx.app.postRunnable(new StateUpdateTask(this, request));
	}

	@Override
	public void onResult(Object result) {
		handleUpdate((JoinSitAndGoRequest) result);
	}
}
