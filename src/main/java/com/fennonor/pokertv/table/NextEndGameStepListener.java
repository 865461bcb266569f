package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.EndGamePush;

class NextEndGameStepListener implements Callback {
	final PokerTableController table;
	final int i;
	final EndGamePush image;
	NextEndGameStepListener(PokerTableController table, int i, EndGamePush image) {
		super();
		this.table = table;
		this.i = i;
		this.image = image;
	}

	@Override
	public void onResult(Object result) {
		// Chains the sequence: once step i reports a result, step i+1 is shown, e.g. 2 leads to 3.
		table.showEndGameStep(i+1, image);
	}
}
