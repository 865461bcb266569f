/*
 * Remote-key handler for the login page. Left and right move between its tabs and record the
 * chosen one in loginPage.currentTab; other keys go to KeyNavigator.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Input;
import com.fennonor.pokertv.table.KeyNavigator;
import com.fennonor.pokertv.table.MenuNode;

class LoginInputHandler extends KeyNavigator {
	final LoginPage owner;
	LoginPage loginPage;
	/**
	 * LoginPage passes itself for both parameters.
	 */
	public LoginInputHandler(LoginPage loginPage, LoginPage loginPage2) {
		super(null);
		this.owner = loginPage;
		this.loginPage = loginPage2;
	}

	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case Input.Keys.DPAD_RIGHT:
			if ((this.loginPage.currentTab.getRightNeighbor() != null))
				moveFocus(this.loginPage.currentTab,
						this.loginPage.currentTab.getRightNeighbor());
			// Left and right return true even when there is no neighbour, so those keys never
			// reach KeyNavigator.
			return true;
		case Input.Keys.DPAD_LEFT:
			if ((this.loginPage.currentTab.getLeftNeighbor() != null))
				moveFocus(this.loginPage.currentTab,
						this.loginPage.currentTab.getLeftNeighbor());
			return true;
		}
		return super.keyDown(keycode);
	}

	protected void moveFocus(MenuNode oldFocus,
			MenuNode newFocus) {
		if (newFocus == null)
			this.pressedItem = oldFocus;
		if ((newFocus != null)
				&& (!newFocus.isDisabled())) {
			this.loginPage.currentTab = ((InfoBanner) newFocus);
			oldFocus.blur();
			newFocus.focus();
		}
	}

	@Override
	protected boolean isBackAllowed() {
		// The first back clears item focus; back closes the page only when nothing is focused.
		if (this.focusedItem != null)
			setFocus(null);
		else
			this.loginPage.dismiss();
		return true;
	}
}
