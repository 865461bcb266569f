/*
 * Callback for returning to the lobby; the PokerTableController it stores at construction is not
 * read anywhere in this class.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.hand.UiHelper;

/**
 * Ignores the result; any callback here triggers UiHelper.reloadLobby().
 */
class ReleaseListener implements Callback {
	final PokerTableController table;

	ReleaseListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void onResult(Object result) {
		UiHelper.reloadLobby();
	}
}
