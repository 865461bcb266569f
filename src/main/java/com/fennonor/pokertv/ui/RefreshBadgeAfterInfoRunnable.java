package com.fennonor.pokertv.ui;

class RefreshBadgeAfterInfoRunnable implements Runnable {
	final UserInfoListener parent;

	RefreshBadgeAfterInfoRunnable(UserInfoListener parent) {
		this.parent = parent;
	}

	/**
	 * Redraws the badge after requestReadMessage has returned a new count.
	 */
	@Override
	public void run() {
		this.parent.parent.panel.refreshBadge();
	}
}
