/*
 * Receives game requests as callback results and hands each one to the table screen later, by
 * posting a GameEventTask to run on the application thread.
 */
package com.fennonor.pokertv.screens;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.BaseRequest;

class GameEventListener implements Callback {
    final TableScreen table;

    GameEventListener(TableScreen table) {
        this.table = table;
    }

    public void onEvent(BaseRequest baseRequest) {
        // handle the event later on the application thread
        Gdx.app.postRunnable(new GameEventTask(this, baseRequest));
    }

	@Override
	public void onResult(Object result) {
		// The result must be a BaseRequest, or this cast throws.
		onEvent((BaseRequest)result);
	}
}
