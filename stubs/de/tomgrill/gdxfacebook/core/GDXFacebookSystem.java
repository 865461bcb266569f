/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * hands out the sign-in stand-in.
 */
package de.tomgrill.gdxfacebook.core;

public final class GDXFacebookSystem {
    private GDXFacebookSystem() {
    }

    public static GDXFacebook install(GDXFacebookConfig config) {
        return new GDXFacebook(config);
    }
}
