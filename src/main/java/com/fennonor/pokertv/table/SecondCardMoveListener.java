package com.fennonor.pokertv.table;

class SecondCardMoveListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final CardBackActor card;
	final int slot;
	final boolean animateBack;
	SecondCardMoveListener(PokerTableController table, CardBackActor card, int slot, boolean animateBack) {
		super();
		this.table = table;
		this.card = card;
		this.slot = slot;
		this.animateBack = animateBack;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		// seatLayout[slot] holds x, y and rotation as boxed Floats; the card gets 13 more than the
		// seat rotation, e.g. 20 becomes 33.
		float x = (Float)table.seatLayout[slot][0];
		float y = (Float)table.seatLayout[slot][1];
		float rotation = (Float)table.seatLayout[slot][2];
		table.moveCardBackTo(card, x, y, rotation+13, animateBack);
	}
}
