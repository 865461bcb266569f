/*
 * Reject choice of a friend-request dialog. It sends rejectFriend for the record's endTime with no
 * reply handler, then passes the result to next, the MarkReadListener from MessageButton.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.RoomRecord;

class RejectRequestListener implements Callback {
	final MessageButton button;
	final RoomRecord request;
	final Callback next;
	RejectRequestListener(MessageButton button, RoomRecord request, Callback next) {
		this.button = button;
		this.request = request;
		this.next = next;
	}

	@Override
	public void onResult(Object data) {
		ServerApi.rejectFriend(this.request.endTime);
		this.next.onResult(data);
	}
}
