package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.push.EndGamePush;

class ZeroIndexListener implements b.a.h {
	final PokerTableController table;
	final EndGamePush image;
	ZeroIndexListener(PokerTableController table, EndGamePush image) {
		super();
		this.table = table;
		this.image = image;
	}

	@Override
	public void a(int type, b.a.a_2 event) {
		// Starts the end-game sequence at step 0; NextIndexListener advances it.
		table.showEndGameStep(0, image);
	}
}
