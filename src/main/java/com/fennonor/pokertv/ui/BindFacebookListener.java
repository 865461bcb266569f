/*
 * Confirm action of the Facebook button: it starts Facebook sign-in and binding, and the login
 * page's bindListener receives the result.
 */
package com.fennonor.pokertv.ui;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class BindFacebookListener implements Callback {
	final LoginPage page;

	BindFacebookListener(LoginPage page) {
		this.page = page;
	}

	@Override
	public void onResult(Object data) {
		UiHelper.signInWithFacebookAndBind(page.bindListener);
	}
}
