package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.message.Callback;

class MessageButtonListener implements Callback {
	final MessageButton button;

	MessageButtonListener(MessageButton button) {
		this.button = button;
	}

	/**
	 * Confirming the button asks for the latest message, which MessageResultListener receives.
	 */
	@Override
	public void onResult(Object data) {
		ServerApi.requestLastMessage(new MessageResultListener(this));
	}
}
