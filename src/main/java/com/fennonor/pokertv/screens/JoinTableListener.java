/*
 * Callback that casts its result to JoinTableRequest and posts a JoinTableTask with it. Unlike the
 * sit-and-go and quick-join listeners, it leaves roomCode untouched.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.JoinTableRequest;

class JoinTableListener implements Callback {
	final TableScreen screen;

	JoinTableListener(TableScreen owner) {
		screen = owner;
	}

	public void onJoinTable(JoinTableRequest request) {
		Gdx.app.postRunnable(new JoinTableTask(this, request));
	}

	@Override
	public void onResult(Object result) {
		onJoinTable((JoinTableRequest) result);
	}
}
