/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * the permission kind a sign-in asks for.
 */
package de.tomgrill.gdxfacebook.core;

public enum SignInMode {
    READ
}
