package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.JoinTableRequest;

/**
 * Forwards join-table replies to the render thread without touching screen state.
 */
class NoticeListener implements Callback {
	final TableScreen screen;

	NoticeListener(TableScreen owner) {
		screen = owner;
	}

	public void handleNotice(JoinTableRequest request) {
		Gdx.app.postRunnable(new NoticeTask(this, request));
	}

	@Override
	public void onResult(Object result) {
		handleNotice((JoinTableRequest) result);
	}
}
