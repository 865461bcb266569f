/*
 * Redraws the badge of the message button that showed the read message, on the render thread.
 */
package com.fennonor.pokertv.ui;

class RefreshBadgeAfterReadRunnable implements Runnable {
	final ReadMessageResultListener parent;

	RefreshBadgeAfterReadRunnable(ReadMessageResultListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.parent.button.refreshBadge();
	}
}
