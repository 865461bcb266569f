package com.fennonor.pokertv.screens;

/**
 * Each run handles one queued message through processNextMessage.
 */
class RefreshTask implements Runnable {
	final TableScreen screen;

	RefreshTask(TableScreen owner) {
		screen = owner;
	}

	@Override
	public void run() {
		screen.processNextMessage();
	}
}
