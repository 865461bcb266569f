/*
 * Callback that casts its result to QuickJoinRequest. Only when getResult() is 1 does it store the
 * table id as roomCode. It posts a QuickJoinTask in both cases, so the reaction happens on the
 * render thread.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.QuickJoinRequest;

class QuickJoinListener implements Callback {
	final TableScreen screen;

	QuickJoinListener(TableScreen owner) {
		screen = owner;
	}

	public void onQuickJoin(QuickJoinRequest result) {
		if (result.getResult() == 1) {
			screen.roomCode = result.table.tableId;
		}
		Gdx.app.postRunnable(new QuickJoinTask(this, result));
	}

	@Override
	public void onResult(Object result) {
		onQuickJoin((QuickJoinRequest) result);
	}
}
