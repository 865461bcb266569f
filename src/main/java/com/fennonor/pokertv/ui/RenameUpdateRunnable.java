/*
 * Reloads the label from Config.playerName when run and copies the label text back into name, so
 * later prompts compare against it.
 */
package com.fennonor.pokertv.ui;

class RenameUpdateRunnable implements Runnable {
	final RenameResponseHandler handler;
	RenameUpdateRunnable(RenameResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.inputListener.owner.nameLabel.setText(com.fennonor.pokertv.Config.playerName);
		handler.inputListener.owner.name = handler.inputListener.owner.nameLabel.getText();
	}
}
