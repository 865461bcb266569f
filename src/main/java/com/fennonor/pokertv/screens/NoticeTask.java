package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.g.request.JoinTableRequest;

/**
 * Runs on the render thread, where the table data is applied.
 */
class NoticeTask implements Runnable {
	final NoticeListener owner;
	final JoinTableRequest notice;

	NoticeTask(NoticeListener owner, JoinTableRequest notice) {
		this.owner = owner;
		this.notice = notice;
	}

	@Override
	public void run() {
		owner.screen.dispatchMessage(notice.buildTableMessage());
	}
}
