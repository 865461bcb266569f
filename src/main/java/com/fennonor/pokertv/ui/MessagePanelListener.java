package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.message.Callback;

class MessagePanelListener implements Callback {
	final MessagePanel panel;

	MessagePanelListener(MessagePanel panel) {
		this.panel = panel;
	}

	/**
	 * Confirming the panel asks for the latest message, which MessageResultListener receives.
	 */
	@Override
	public void onResult(Object data) {
		ServerApi.requestLastMessage(new MessageResultListener(this));
	}
}
