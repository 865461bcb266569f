package com.fennonor.pokertv.table;

/**
 * Reloads the captured widget's texture whenever fired; type and event are ignored.
 */
class RefreshTableListener implements b.a.h {
	final PokerTableController table;
	final CardWidget screen;

	RefreshTableListener(PokerTableController table, CardWidget screen) {
		super();
		this.table = table;
		this.screen = screen;
	}

	@Override
	public void a(int type, b.a.a_2 event) {
		screen.reloadTexture();
	}
}
