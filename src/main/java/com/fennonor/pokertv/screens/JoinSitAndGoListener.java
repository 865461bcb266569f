/*
 * Callback that casts its result to JoinSitAndGoRequest and copies the table id into the screen's
 * roomCode on the calling thread. It then posts a JoinSitAndGoTask so the remaining work runs on
 * the render thread.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.JoinSitAndGoRequest;

class JoinSitAndGoListener implements Callback {
	final TableScreen screen;

	JoinSitAndGoListener(TableScreen owner) {
		screen = owner;
	}

	/**
	 * Unlike QuickJoinListener, there is no result check; request.table must not be null.
	 */
	public void onJoinSitAndGo(JoinSitAndGoRequest request) {
		screen.roomCode = request.table.tableId;
		Gdx.app.postRunnable(new JoinSitAndGoTask(this, request));
	}

	@Override
	public void onResult(Object result) {
		onJoinSitAndGo((JoinSitAndGoRequest) result);
	}
}
