package com.fennonor.pokertv.table;

/**
 * Starts the table when fired; type and event are ignored.
 */
class StartListener implements b.a.h {
	final PokerTableController table;
	StartListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void a(int type, b.a.a_2 event) {
		table.start();
	}
}
