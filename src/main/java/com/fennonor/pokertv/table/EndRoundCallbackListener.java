/*
 * Tween callback that passes the captured EndRoundPush to the stored Callback when the tween
 * fires. The table reference is kept but not used here.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.EndRoundPush;

class EndRoundCallbackListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final Callback listener;
	final EndRoundPush push;
	EndRoundCallbackListener(PokerTableController table, Callback listener,
			EndRoundPush push) {
		super();
		this.table = table;
		this.listener = listener;
		this.push = push;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		
		// The listener receives the push itself as its result, not the tween type or event.
		listener.onResult(push);
		
	}
}
