package com.fennonor.pokertv.table;

/**
 * Refreshes the captured seat actor when fired; type and event are ignored.
 */
class UpdateSeatListener implements b.a.h {
	final PokerTableController table;
	final CardBackActor seat;
	UpdateSeatListener(PokerTableController table, CardBackActor seat) {
		super();
		this.table = table;
		this.seat = seat;
	}

	@Override
	public void a(int type, b.a.a_2 event) {
		seat.update();
	}
}
