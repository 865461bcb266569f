/*
 * Stand-in for the Facebook Android SDK's AccessToken (ProGuard name com.facebook.a_2), which the
 * project's com/facebook/a/AccessTokenAppIdPair.java calls; the SDK is not used
 * here. b() is getToken.
 */
package com.facebook;

public final class a_2 {
    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    /** The token string. */
    public String b() {
        return token;
    }
}
