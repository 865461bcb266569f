/*
 * Key handler where both the menu key and the back key dismiss owner and report the key as
 * allowed.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.table.KeyNavigator;

public class MenuDismissHandler extends KeyNavigator{
	private MenuScreen owner;
	
	public MenuDismissHandler(MenuScreen owner) {
		super(null);
		this.owner = owner;
	}

	@Override
	protected boolean isMenuAllowed() {
		owner.dismiss();
		return true;
	}

	@Override
	protected boolean isBackAllowed() {
		owner.dismiss();
		return true;
	}
}
