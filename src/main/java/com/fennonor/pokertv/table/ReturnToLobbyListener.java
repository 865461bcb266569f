package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.hand.UiHelper;

/**
 * Any result, including null, leads to UiHelper.reloadLobby(); the table is unused.
 */
class ReturnToLobbyListener implements Callback {
	final PokerTableController table;

	ReturnToLobbyListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void onResult(Object result) {
		UiHelper.reloadLobby();
	}
}
