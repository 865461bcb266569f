/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * what a successful call hands its callback.
 */
package de.tomgrill.gdxfacebook.core;

public abstract class Result {
}
