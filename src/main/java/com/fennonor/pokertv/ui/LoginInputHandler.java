package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.table.KeyNavigator;
import com.fennonor.pokertv.table.MenuNode;

class LoginInputHandler extends KeyNavigator {
	final LoginPage owner;
	LoginPage loginPage;
	/**
	 * LoginPage passes itself for both arguments.
	 */
	public LoginInputHandler(LoginPage loginPage, LoginPage loginPage2) {
		super(null);
		this.owner = loginPage;
		this.loginPage = loginPage2;
	}

	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case 22: // DPAD_RIGHT
			if ((this.loginPage.currentTab.getRightNeighbor() != null))
				moveFocus(this.loginPage.currentTab,
						this.loginPage.currentTab.getRightNeighbor());
			return true;
		case 21: // DPAD_LEFT
			if ((this.loginPage.currentTab.getLeftNeighbor() != null))
				moveFocus(this.loginPage.currentTab,
						this.loginPage.currentTab.getLeftNeighbor());
			return true;
		}
		return super.keyDown(keycode);
	}

	protected void moveFocus(MenuNode paramMenuItem1,
			MenuNode paramMenuItem2) {
		if (paramMenuItem2 == null)
			this.pressedItem = paramMenuItem1;
		if ((paramMenuItem2 != null)
				&& (!paramMenuItem2.isDisabled())) {
			this.loginPage.currentTab = ((InfoBanner) paramMenuItem2);
			paramMenuItem1.blur();
			paramMenuItem2.focus();
		}
	}

	@Override
	protected boolean isBackAllowed() {
		if (this.focusedItem != null)
			setFocus(null);
		else
			this.loginPage.dismiss();
		return true;
	}
}
