/*
 * Back-key handler for PopupWindow: it dismisses the popup and counts the key as handled, without
 * running the popup's callback.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.table.KeyNavigator;

class PopupBackHandler extends KeyNavigator {
	PopupWindow popup;

	public PopupBackHandler(PopupWindow popup) {
		super(null);
		this.popup = popup;
	}

	@Override
	protected boolean isBackAllowed() {
		this.popup.dismiss();

		return true;
	}
}
