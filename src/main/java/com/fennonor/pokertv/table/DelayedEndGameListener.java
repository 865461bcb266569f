/*
 * On any result, schedules the table's finishEndGame for the captured push 0.5 seconds later
 * through a DelayedCallback. The tween starts on the table's tweenManager, so it fires only as
 * that manager is updated.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.EndGamePush;

class DelayedEndGameListener implements Callback {
	final PokerTableController table;
	final EndGamePush push;
	DelayedEndGameListener(PokerTableController table, EndGamePush push) {
		super();
		this.table = table;
		this.push = push;
	}

	/**
	 * The result argument is ignored; only the push captured at construction is delivered.
	 */
	@Override
	public void onResult(Object result) {
		
		// run the callback after a 0.5 second delay
		aurelienribon.tweenengine.Tween.call(new DelayedCallback(this)).delay(0.5f).start(table.tweenManager);
				
	}
}
