/*
 * Calls MessageButton.showMessage on the render thread with the reply MessageResultListener
 * accepted, reaching the button through the listener chain.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.g.request.LastMessageRequest;

class ShowMessageRunnable implements Runnable {
	final MessageResultListener parent;
	final LastMessageRequest response;

	ShowMessageRunnable(MessageResultListener parent, LastMessageRequest response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		this.parent.parent.button.showMessage(this.response);
	}
}
