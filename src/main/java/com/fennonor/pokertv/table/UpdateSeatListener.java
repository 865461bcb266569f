package com.fennonor.pokertv.table;

/**
 * Refreshes the captured seat actor when fired; type and event are ignored.
 */
class UpdateSeatListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final CardBackActor seat;
	UpdateSeatListener(PokerTableController table, CardBackActor seat) {
		super();
		this.table = table;
		this.seat = seat;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		seat.remove();
	}
}
