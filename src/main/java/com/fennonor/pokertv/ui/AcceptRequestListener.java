/*
 * Accept choice of a friend-request dialog. It sends acceptFriend for the record's endTime, and
 * FriendResultListener handles the reply.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.RoomRecord;

class AcceptRequestListener implements Callback {
	final MessageButton button;
	final Callback next;
	final RoomRecord request;
	AcceptRequestListener(MessageButton button, RoomRecord request, Callback next) {
		this.button = button;
		this.request = request;
		this.next = next;
	}

	@Override
	public void onResult(Object data) {
		ServerApi.acceptFriend(this.request.endTime, new FriendResultListener(this));
		// next, the MarkReadListener from MessageButton, runs on every accept, not only a
		// successful one.
		this.next.onResult(data);
	}
}
