/*
 * Runnable that calls processNextMessage on the TableScreen it was constructed with.
 */
package com.fennonor.pokertv.screens;

class NextMessageTask implements Runnable {
	final TableScreen screen;

	NextMessageTask(TableScreen owner) {
		screen = owner;
	}

	@Override
	public void run() {
		screen.processNextMessage();
	}
}
