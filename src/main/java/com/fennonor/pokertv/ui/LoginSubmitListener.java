/*
 * Submit action for the email panel. It checks the inputs and moves focus to the first bad field.
 * If both are valid, it shows loading and sends the bind request, whose reply goes to
 * bindListener.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.GameConfig.ServerApi;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.net.StringUtils;

class LoginSubmitListener implements Callback {
	final LoginPage page;

	LoginSubmitListener(LoginPage page) {
		this.page = page;
	}

	@Override
	public void onResult(Object data) {
		String email = this.page.emailField.getText();
		String password = this.page.passwordField.getText();
		
		if (!GameUtils.isValidEmail(email)) {
			this.page.keyHandler.setFocus(this.page.emailField);
			return;
		}
		if (StringUtils.isBlank(password)) {
			this.page.keyHandler.setFocus(this.page.passwordField);
			return;
		}
		
		// BindResultRunnable hides the loading view again when the reply arrives.
		this.page.showLoading();
		ServerApi.bindEmail(email, password, this.page.bindListener);
	}
}
