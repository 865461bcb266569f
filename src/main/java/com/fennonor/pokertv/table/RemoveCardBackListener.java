package com.fennonor.pokertv.table;

/**
 * Removes the captured card back when fired; type and event are ignored.
 */
class RemoveCardBackListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final CardBackActor cardBack;
	RemoveCardBackListener(PokerTableController table, CardBackActor cardBack) {
		super();
		this.table = table;
		this.cardBack = cardBack;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		cardBack.remove();
	}
}
