package com.fennonor.pokertv.table;

/**
 * Starts the table when fired; type and event are ignored.
 */
class StartListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	StartListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		table.hideMyCardBacks();
	}
}
