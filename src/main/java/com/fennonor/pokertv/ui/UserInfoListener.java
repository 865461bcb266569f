package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.event.EventBus;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.ReadMessageRequest;

class UserInfoListener implements Callback {
	final MarkReadListener parent;

	UserInfoListener(MarkReadListener parent) {
		this.parent = parent;
	}

	/**
	 * Always replaces the count and posts "MESSAGE_UPDATE" from the callback's thread, then queues
	 * the badge refresh for the render thread.
	 */
	public void handleUserInfo(ReadMessageRequest response) {
		GameConfig.Config.messageCount = response.count;
		EventBus.getInstance().post("MESSAGE_UPDATE");
		Gdx.app.postRunnable(new RefreshBadgeAfterInfoRunnable(this));
	}

	@Override
	public void onResult(Object data) {
		this.handleUserInfo((ReadMessageRequest)data);
	}
}
