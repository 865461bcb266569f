package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.EndRoundPush;

/**
 * Ignores type and event; every call hands the EndRoundPush captured at construction to the
 * listener.
 */
class TableActionListener implements aurelienribon.tweenengine.TweenCallback {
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
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		
		listener.onResult(target);
		
	}
}
