package com.fennonor.pokertv.table;

import com.fennonor.pokertv.GameConfig;

/**
 * Fires GameConfig.playNewCard(); the table field is never read here.
 */
class ExitListener implements b.a.h {
	final PokerTableController table;
	ExitListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void a(int type, b.a.a_2 event) {
		GameConfig.playNewCard();
	}
}
