package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.RoomRecord;

class RejectRequestListener implements Callback {
	final MessagePanel panel;
	final RoomRecord request;
	final Callback next;
	RejectRequestListener(MessagePanel panel, RoomRecord res, Callback next) {
		this.panel = panel;
		this.request = res;
		this.next = next;
	}

	@Override
	public void onResult(Object data) {
		ServerApi.rejectFriend(this.request.endTime);
		this.next.onResult(data);
	}
}
