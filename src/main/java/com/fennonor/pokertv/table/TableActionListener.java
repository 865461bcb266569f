package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.EndRoundPush;

/**
 * Ignores type and event; every call hands the EndRoundPush captured at construction to the
 * listener.
 */
class TableActionListener implements b.a.h {
	final PokerTableController table;
	final Callback listener;
	final EndRoundPush target;
	TableActionListener(PokerTableController table, Callback listener,
			EndRoundPush target) {
		super();
		this.table = table;
		this.listener = listener;
		this.target = target;
	}

	@Override
	public void a(int type, b.a.a_2 event) {
		
		listener.onResult(target);
		
	}
}
