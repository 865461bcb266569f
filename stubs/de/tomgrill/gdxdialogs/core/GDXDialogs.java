/*
 * Stand-in for gdx-dialogs (de.tomgrill.gdxdialogs.core.GDXDialogs), which Maven Central does not
 * serve. The game installs it and shows no dialog through it, so it has no members.
 */
package de.tomgrill.gdxdialogs.core;

public final class GDXDialogs {
    GDXDialogs() {
    }
}
