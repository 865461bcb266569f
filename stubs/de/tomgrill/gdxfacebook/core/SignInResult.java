/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * the result of a sign-in.
 */
package de.tomgrill.gdxfacebook.core;

public class SignInResult extends Result {
    private final GDXFacebookAccessToken accessToken;

    SignInResult(GDXFacebookAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public GDXFacebookAccessToken getAccessToken() {
        return accessToken;
    }
}
