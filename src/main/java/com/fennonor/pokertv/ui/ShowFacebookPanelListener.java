/*
 * Runs when the Facebook tab gains focus. It shows the Facebook panel, hides the email panel,
 * clears focus and makes the Facebook button the default.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.message.Callback;

class ShowFacebookPanelListener implements Callback {
	final LoginPage page;

	ShowFacebookPanelListener(LoginPage page) {
		this.page = page;
	}

	@Override
	public void onResult(Object data) {
		page.facebookPanel.setVisible(true);
		page.emailPanel.setVisible(false);
		page.keyHandler.setFocus(null);
		page.keyHandler.setDefaultFocus(page.facebookLoginButton);
	}
}
