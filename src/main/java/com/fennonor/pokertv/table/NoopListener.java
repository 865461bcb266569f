/*
 * Callback whose onResult returns at once, ignoring the result; the stored table controller is not
 * read.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class NoopListener implements Callback {
	final PokerTableController table;

	NoopListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void onResult(Object result) {
		return;
	}
}
