/*
 * Receives the bind reply for the login page and hands it to BindResultRunnable on the libGDX
 * render thread through postRunnable; a null reply passes through unchanged.
 */
package com.fennonor.pokertv.ui;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.g.request.LoginBindRequest;

class BindResultListener implements Callback {
	final LoginPage page;

	BindResultListener(LoginPage page) {
		this.page = page;
	}

	public void handleBindResult(LoginBindRequest auth){
        Gdx.app.postRunnable(new BindResultRunnable(this, auth));
    }

	@Override
	public void onResult(Object data) {
		this.handleBindResult((LoginBindRequest)data);
	}
}
