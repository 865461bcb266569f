/*
 * Runnable posted by GameEventListener; when run it casts the captured request to GameRequest and
 * passes it to handleMessage on the listener's table screen.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.g.request.BaseRequest;
import com.fennonor.pokertv.g.request.GameRequest;

class GameEventTask implements Runnable {
	final GameEventListener listener;
	final BaseRequest event;
	
	GameEventTask(GameEventListener listener, BaseRequest event) {
		this.listener = listener;
		this.event = event;
	}

	@Override
	public void run() {
		listener.table.handleMessage((GameRequest)event);
	}
	
}
