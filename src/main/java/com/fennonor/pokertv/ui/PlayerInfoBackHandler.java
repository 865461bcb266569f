/*
 * Handles the back key for PlayerInfoOverlay by dismissing the overlay.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.table.KeyNavigator;

class PlayerInfoBackHandler extends KeyNavigator {
	final PlayerInfoOverlay overlay;
	PlayerInfoOverlay owner;
	
	public PlayerInfoBackHandler(PlayerInfoOverlay overlay, PlayerInfoOverlay owner) {
		super(null);
		this.overlay = overlay;
		this.owner = owner;
	}
	
	/**
	 * Dismisses first, then returns true so the back key counts as handled.
	 */
	@Override
	protected boolean isBackAllowed() {
		owner.dismiss();
		return true;
	}
}
