/*
 * Tween callback that starts the end-game display for the EndGamePush captured at construction;
 * each fire calls step 0 again, ignoring type and event.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.push.EndGamePush;

class FirstEndGameStepListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final EndGamePush push;
	FirstEndGameStepListener(PokerTableController table, EndGamePush push) {
		super();
		this.table = table;
		this.push = push;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		// Starts the end-game sequence at step 0; NextEndGameStepListener advances it.
		table.showEndGameStep(0, push);
	}
}
