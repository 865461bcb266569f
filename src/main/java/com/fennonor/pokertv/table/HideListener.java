package com.fennonor.pokertv.table;

class HideListener implements b.a.h {
	final PokerTableController table;

	HideListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void a(int type, b.a.a_2 event) {
		// Turns off the table view's waiting state when fired.
		table.view.setWaiting(false);
	}
}
