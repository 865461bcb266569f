/*
 * Receives the new-message count, and stores it only when it differs from the stored count, then
 * posts a badge refresh.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.NewMessageCountRequest;

class MessageCountListener implements Callback {
	final MessageButton button;

	MessageCountListener(MessageButton button) {
		this.button = button;
	}

	public void handleMessageCount(NewMessageCountRequest update) {
		// With a stored 3, a reply of 3 does nothing; a reply of 4 stores 4 and refreshes the
		// badge.
		if (update.count != GameConfig.Config.messageCount) {
			GameConfig.Config.messageCount = update.count;
            Gdx.app.postRunnable(new RefreshBadgeRunnable(this));
		}
	}

	@Override
	public void onResult(Object data) {
		this.handleMessageCount((NewMessageCountRequest)data);
	}
}
