package com.fennonor.pokertv.table;

/**
 * Reloads the captured widget's texture whenever fired; type and event are ignored.
 */
class ReloadTextureListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;
	final CardWidget screen;

	ReloadTextureListener(PokerTableController table, CardWidget screen) {
		super();
		this.table = table;
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		screen.reloadTexture();
	}
}
