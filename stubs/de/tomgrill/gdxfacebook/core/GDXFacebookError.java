/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * the reason a request was refused.
 */
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookError {
    private final String message;

    GDXFacebookError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
