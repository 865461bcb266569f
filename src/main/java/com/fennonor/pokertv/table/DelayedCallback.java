/*
 * When the delay tween fires, calls finishEndGame on the parent listener's table with the parent's
 * stored EndGamePush, ignoring type and event.
 */
package com.fennonor.pokertv.table;

class DelayedCallback implements aurelienribon.tweenengine.TweenCallback {
	final DelayedEndGameListener parent;

	DelayedCallback(DelayedEndGameListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		parent.table.finishEndGame(parent.push);
	}
}
