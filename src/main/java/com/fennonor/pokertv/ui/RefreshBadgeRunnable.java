package com.fennonor.pokertv.ui;

class RefreshBadgeRunnable implements Runnable {
	final MessageCountListener parent;

	RefreshBadgeRunnable(MessageCountListener parent) {
		this.parent = parent;
	}

	/**
	 * Posted by MessageCountListener only when the message count changed.
	 */
	@Override
	public void run() {
		this.parent.button.refreshBadge();
	}
}
