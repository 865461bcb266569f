package com.fennonor.pokertv.table;

class ResetFlagListener implements b.a.h {
	final PokerTableController table;

	ResetFlagListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void a(int type, b.a.a_2 event) {
		// Clears table.animating when fired, whatever the event type.
		table.animating = false;
	}
}
