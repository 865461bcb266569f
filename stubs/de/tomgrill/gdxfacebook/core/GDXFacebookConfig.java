/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * the settings PokerGame fills before install.
 */
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookConfig {
    public String APP_ID;
    /** Name of the Preferences file that keeps the signed-in user on this machine. */
    public String PREF_FILENAME;
    public String GRAPH_API_VERSION;
}
