/*
 * Passes a Facebook sign-in to the game server login. On success the result is cast to a sign-in
 * result and the stored listener is handed to ServerApi with the access token and its expiry. The
 * error, failure and cancel handlers do nothing, so the listener gets nothing from those paths.
 */
package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.ServerApi;
import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.Result;
import de.tomgrill.gdxfacebook.core.SignInResult;

final class FacebookLoginCallback implements GDXFacebookCallback {
	final Callback listener;
	
	FacebookLoginCallback(Callback listener) {
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(Result result) {
		// Any Result other than a SignInResult makes this cast throw a ClassCastException.
		handleSignIn((SignInResult) result);
	}

	@Override
	public void onError(GDXFacebookError error) {
	}

	@Override
	public void onFail(Throwable exception) {
	}

	@Override
	public void onCancel() {
	}
	
	/**
	 * The profile fetch is started before the token and its expiry are saved, with the listener
	 * handed on.
	 */
	public void handleSignIn(SignInResult signInResult) {
		// The profile fetch is given null, so it gets no callback from this class.
		UiHelper.fetchFacebookProfile(null);
		ServerApi.loginWithFacebook(signInResult.getAccessToken().getToken(), signInResult.getAccessToken().getExpiresAt(), listener);
	}
}
