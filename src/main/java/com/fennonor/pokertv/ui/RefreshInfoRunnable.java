/*
 * Runs on the render thread to show the playerInfo that UserInfoCallback stored, then hides the
 * loading state.
 */
package com.fennonor.pokertv.ui;

class RefreshInfoRunnable implements Runnable {
	final UserInfoCallback callback;
	
	RefreshInfoRunnable(UserInfoCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.owner.refreshInfo();
		callback.owner.hideLoading();
	}
}
