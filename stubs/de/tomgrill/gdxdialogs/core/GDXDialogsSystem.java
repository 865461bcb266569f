/*
 * Stand-in for gdx-dialogs (de.tomgrill.gdxdialogs.core.GDXDialogsSystem), which Maven Central
 * does not serve.
 */
package de.tomgrill.gdxdialogs.core;

public final class GDXDialogsSystem {
    private static GDXDialogs dialogs;

    private GDXDialogsSystem() {
    }

    /** One GDXDialogs per process; later calls return the same one. */
    public static synchronized GDXDialogs install() {
        if (dialogs == null) {
            dialogs = new GDXDialogs();
        }
        return dialogs;
    }
}
