package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.table.KeyNavigator;

class ShopBackHandler extends KeyNavigator {
	final ShopPanel panel;
	ShopPanel owner;
	
	public ShopBackHandler(ShopPanel panel, ShopPanel owner) {
		super(null);
		this.panel = panel;
		this.owner = owner;
	}
	
	/**
	 * While the chip pile is enabled, back only clears focus; otherwise it dismisses the panel.
	 * The key always counts as handled.
	 */
	@Override
	protected boolean isBackAllowed() {
		if (panel.chipPile.hasFocus()) {
			setFocus(null);
		}
		else {
			owner.dismiss();
		}
		return true;
	}	
}
