/*
 * Tween callback that makes the captured CardWidget reload its texture when fired; the table, type
 * and event go unused.
 */
package com.fennonor.pokertv.table;

class ReloadTextureListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final CardWidget widget;

	ReloadTextureListener(PokerTableController table, CardWidget widget) {
		super();
		this.table = table;
		this.widget = widget;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		widget.reloadTexture();
	}
}
