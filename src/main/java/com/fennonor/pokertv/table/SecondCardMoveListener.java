package com.fennonor.pokertv.table;

class SecondCardMoveListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final CardBackActor seat;
	final int i;
	final boolean animateBack;
	SecondCardMoveListener(PokerTableController table, CardBackActor seat, int i, boolean animateBack) {
		super();
		this.table = table;
		this.seat = seat;
		this.i = i;
		this.animateBack = animateBack;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		// seatLayout[i] holds x, y and rotation as boxed Floats; the card gets 13 more than the
		// seat rotation, e.g. 20 becomes 33.
		float x = (Float)table.seatLayout[i][0];
		float y = (Float)table.seatLayout[i][1];
		float rotation = (Float)table.seatLayout[i][2];
		table.moveCardBackTo(seat, x, y, rotation+13, animateBack);
	}
}
