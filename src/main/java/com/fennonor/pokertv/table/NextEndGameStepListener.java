package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.EndGamePush;

class NextEndGameStepListener implements Callback {
	final PokerTableController table;
	final int step;
	final EndGamePush push;
	NextEndGameStepListener(PokerTableController table, int step, EndGamePush push) {
		super();
		this.table = table;
		this.step = step;
		this.push = push;
	}

	@Override
	public void onResult(Object result) {
		// Chains the sequence: once step reports a result, step+1 is shown, e.g. 2 leads to 3.
		table.showEndGameStep(step+1, push);
	}
}
