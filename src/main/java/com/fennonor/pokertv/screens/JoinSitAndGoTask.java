/*
 * Runnable that, when run, builds the table message from a sit-and-go join reply and passes it to
 * the owner's screen through dispatchMessage.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.g.request.JoinSitAndGoRequest;

class JoinSitAndGoTask implements Runnable {
	final JoinSitAndGoListener owner;
	final JoinSitAndGoRequest reply;

	JoinSitAndGoTask(JoinSitAndGoListener owner, JoinSitAndGoRequest reply) {
		this.owner = owner;
		this.reply = reply;
	}

	@Override
	public void run() {
		owner.screen.dispatchMessage(reply.buildTableMessage());
	}
}
