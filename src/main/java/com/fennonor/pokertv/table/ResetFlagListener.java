/*
 * Tween callback that sets the table controller's animating field to false when fired; type and
 * event are ignored.
 */
package com.fennonor.pokertv.table;

class ResetFlagListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;

	ResetFlagListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		table.animating = false;
	}
}
