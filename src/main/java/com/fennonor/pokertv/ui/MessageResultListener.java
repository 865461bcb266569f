/*
 * Receives the latest-message reply and shows it through ShowMessageRunnable on the render thread,
 * but only when its result is 1; other results are dropped.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.LastMessageRequest;

class MessageResultListener implements Callback {
	final MessageButtonListener parent;

	MessageResultListener(MessageButtonListener parent) {
		this.parent = parent;
	}

	public void handleMessage(LastMessageRequest response) {
		if (response.getResult() == 1)
            Gdx.app.postRunnable(new ShowMessageRunnable(this, response));
	}

	@Override
	public void onResult(Object data) {
		this.handleMessage((LastMessageRequest)data);
	}
}
