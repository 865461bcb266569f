/*
 * Key handler for the about page: back dismisses the page and counts as handled.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.table.KeyNavigator;

class AboutUsInputHandler extends KeyNavigator {
	AboutUsPage page;

	public AboutUsInputHandler(AboutUsPage page) {
		super(null);
		this.page = page;
	}

	@Override
	protected boolean isBackAllowed() {
		this.page.dismiss();

		return true;
	}
}
