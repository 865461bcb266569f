/*
 * Tween callback that plays the new-card sound through GameConfig when fired; the table reference,
 * type and event are unused.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.GameConfig;

class NewCardSoundListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	NewCardSoundListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		GameConfig.playNewCard();
	}
}
