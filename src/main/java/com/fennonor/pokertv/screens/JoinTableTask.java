/*
 * Runnable that, when run, builds the table message from a join-table reply and hands it to the
 * owner's screen through dispatchMessage.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.g.request.JoinTableRequest;

class JoinTableTask implements Runnable {
	final JoinTableListener owner;
	final JoinTableRequest reply;

	JoinTableTask(JoinTableListener owner, JoinTableRequest reply) {
		this.owner = owner;
		this.reply = reply;
	}

	@Override
	public void run() {
		owner.screen.dispatchMessage(reply.buildTableMessage());
	}
}
