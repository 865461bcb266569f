/*
 * Runs when the account tab gains focus. It shows the email panel, hides the Facebook panel,
 * clears focus and makes the email field the default.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

class ShowEmailPanelListener implements Callback {
	final LoginPage page;

	ShowEmailPanelListener(LoginPage page) {
		this.page = page;
	}

	@Override
	public void onResult(Object data) {
		page.facebookPanel.setVisible(false);
		page.emailPanel.setVisible(true);
		page.keyHandler.setFocus(null);
		page.keyHandler.setDefaultFocus(page.emailField);
	}
}
