package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.push.EndGamePush;

class ZeroIndexListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final EndGamePush image;
	ZeroIndexListener(PokerTableController table, EndGamePush image) {
		super();
		this.table = table;
		this.image = image;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		// Starts the end-game sequence at step 0; NextIndexListener advances it.
		table.showEndGameStep(0, image);
	}
}
