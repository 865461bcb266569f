/*
 * Applies the reply to a mark-read request: stores the returned count, posts MESSAGE_UPDATE and
 * redraws the badge on the render thread.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.event.EventBus;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.ReadMessageRequest;

class ReadMessageResultListener implements Callback {
	final MarkReadListener parent;

	ReadMessageResultListener(MarkReadListener parent) {
		this.parent = parent;
	}

	public void handleReadResult(ReadMessageRequest response) {
		// The count comes straight from the reply rather than from a local decrement, and is
		// stored even when it is unchanged.
		GameConfig.Config.messageCount = response.count;
		EventBus.getInstance().post("MESSAGE_UPDATE");
		Gdx.app.postRunnable(new RefreshBadgeAfterReadRunnable(this));
	}

	@Override
	public void onResult(Object data) {
		this.handleReadResult((ReadMessageRequest)data);
	}
}
