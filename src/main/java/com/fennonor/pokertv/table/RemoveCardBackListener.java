package com.fennonor.pokertv.table;

/**
 * Removes the captured card back when fired; type and event are ignored.
 */
class RemoveCardBackListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final CardBackActor seat;
	RemoveCardBackListener(PokerTableController table, CardBackActor seat) {
		super();
		this.table = table;
		this.seat = seat;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		seat.remove();
	}
}
