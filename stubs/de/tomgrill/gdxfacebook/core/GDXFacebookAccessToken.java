/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * an access token made on this machine.
 */
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookAccessToken {
    private final String token;
    /** In ms since the epoch, as System.currentTimeMillis(). */
    private final long expiresAt;

    GDXFacebookAccessToken(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresAt() {
        return expiresAt;
    }
}
