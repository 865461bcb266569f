package com.fennonor.pokertv.ui;

class RefreshBadgeRunnable implements Runnable {
	final UserUpdateListener parent;

	RefreshBadgeRunnable(UserUpdateListener parent) {
		this.parent = parent;
	}

	/**
	 * Posted by UserUpdateListener only when the message count changed.
	 */
	@Override
	public void run() {
		this.parent.panel.refreshBadge();
	}
}
