/*
 * Handles the acceptFriend reply. Only a result of 2 is acted on, by posting
 * ShowFriendLimitRunnable to the render thread; every other result is dropped.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.AcceptFriendRequest;

class FriendResultListener implements Callback {
	final AcceptRequestListener parent;

	FriendResultListener(AcceptRequestListener parent) {
		this.parent = parent;
	}

	public void handleFriendResult(AcceptFriendRequest friend) {
		if (friend.getResult() == 2)
            Gdx.app.postRunnable(new ShowFriendLimitRunnable(this, friend));
	}

	@Override
	public void onResult(Object data) {
		this.handleFriendResult((AcceptFriendRequest)data);
	}
}
