package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.RoomRecord;

class AcceptRequestListener implements Callback {
	final MessagePanel panel;
	final Callback next;
	final RoomRecord request;
	AcceptRequestListener(MessagePanel panel, RoomRecord res, Callback next) {
		this.panel = panel;
		this.request = res;
		this.next = next;
	}

	@Override
	public void onResult(Object data) {
		ServerApi.acceptFriend(this.request.endTime, new FriendResultListener(this));
		this.next.onResult(data);
	}
}
