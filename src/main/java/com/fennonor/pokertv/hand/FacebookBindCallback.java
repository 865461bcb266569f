/*
 * Completes a Facebook sign-in started by UiHelper.signInWithFacebookAndBind. On success, the
 * access token and its expiry go to GameConfig.apiClient.bindFacebook along with the caller's
 * callback. Cancel, error and failure each call that same callback with null, so a null result
 * marks a sign-in that did not complete.
 */
package com.fennonor.pokertv.hand;

import de.tomgrill.gdxfacebook.core.GDXFacebookCallback;
import de.tomgrill.gdxfacebook.core.GDXFacebookError;
import de.tomgrill.gdxfacebook.core.Result;
import de.tomgrill.gdxfacebook.core.SignInResult;

import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.message.Callback;

final class FacebookBindCallback implements GDXFacebookCallback {
    final Callback callback;

    FacebookBindCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        callback.onResult(null);
    }

    @Override
    public void onError(GDXFacebookError error) {
        callback.onResult(null);
    }

    @Override
    public void onFail(Throwable exception) {
        callback.onResult(null);
    }

    /**
     * The profile fetch is started without a callback and does not hold up storing the token.
     * callback is called through GameConfig.apiClient.bindFacebook instead.
     */
    public void handleSignIn(final SignInResult result) {
        UiHelper.fetchFacebookProfile(null);
        GameConfig.apiClient.bindFacebook(result.getAccessToken().getToken(),
                result.getAccessToken().getExpiresAt(), callback);
    }

    @Override
    public void onSuccess(Result result) {
        // Sign-in success arrives as a plain Result; the cast gives access to the access token.
        handleSignIn((SignInResult) result);
    }
}
