/*
 * Runnable posted by LobbyPlayerPanel on MONEY_UPDATE. It refreshes the panel's money label.
 */
package com.fennonor.pokertv.screens;

class MoneyUpdateTask implements Runnable {
	final LobbyPlayerPanel panel;

	MoneyUpdateTask(LobbyPlayerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.refreshMoney();
	}
}
