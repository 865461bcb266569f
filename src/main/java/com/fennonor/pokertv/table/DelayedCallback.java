package com.fennonor.pokertv.table;

/**
 * Passes the end-game push held by its parent to finishEndGame when fired.
 */
class DelayedCallback implements b.a.h {
	final DelayedRefreshListener parent;

	DelayedCallback(DelayedRefreshListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void a(int type, b.a.a_2 event) {
		parent.table.finishEndGame(parent.image);
	}
}
