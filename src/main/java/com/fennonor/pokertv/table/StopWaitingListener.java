package com.fennonor.pokertv.table;

class StopWaitingListener implements aurelienribon.tweenengine.TweenCallback {
	final PokerTableController table;

	StopWaitingListener(PokerTableController table) {
		super();
		this.table = table;
	}

	@Override
	public void onEvent(int type, aurelienribon.tweenengine.BaseTween event) {
		// Turns off the table view's waiting state when fired.
		table.screen.setWaiting(false);
	}
}
