package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.table.KeyNavigator;

class ProfileBackHandler extends KeyNavigator {
	final ProfilePanel panel;
	ProfilePanel owner;
	
	public ProfileBackHandler(ProfilePanel panel, ProfilePanel owner) {
		super(null);
		this.panel = panel;
		this.owner = owner;
	}
	
	/**
	 * While the name field is focused, back only clears focus; otherwise it dismisses the panel.
	 * The key always counts as handled.
	 */
	@Override
	protected boolean isBackAllowed() {
		if (panel.nameField.hasFocus()) {
			setFocus(null);
		}
		else {
			owner.dismiss();
		}
		return true;
	}	
}
