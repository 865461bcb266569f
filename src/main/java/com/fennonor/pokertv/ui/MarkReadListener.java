package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.RoomRecord;

class MarkReadListener implements Callback {
	final MessageButton button;
	final RoomRecord message;

	MarkReadListener(MessageButton button,RoomRecord message) {
		this.button = button;
		this.message = message;
	}

	/**
	 * Used as next for each shown message; it reports the record id through requestReadMessage,
	 * and ReadMessageResultListener applies the reply.
	 */
	@Override
	public void onResult(Object data) {
		ServerApi.requestReadMessage(Long.valueOf(this.message.id), new ReadMessageResultListener(this));
	}
}
