package com.fennonor.pokertv.table;

/**
 * Hides the local player's card backs when fired; type and event are ignored.
 */
class HideMyCardBacksListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	HideMyCardBacksListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		table.hideMyCardBacks();
	}
}
