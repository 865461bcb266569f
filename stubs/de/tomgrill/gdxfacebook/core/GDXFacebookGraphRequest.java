/*
 * Stand-in for gdx-facebook (de.tomgrill.gdxfacebook.core), which Maven Central does not serve:
 * a graph request for one node.
 */
package de.tomgrill.gdxfacebook.core;

public class GDXFacebookGraphRequest {
    String node;
    boolean useCurrentAccessToken;

    public GDXFacebookGraphRequest setNode(String node) {
        this.node = node;
        return this;
    }

    /** Sends the request with the token of the last sign-in. */
    public GDXFacebookGraphRequest useCurrentAccessToken() {
        useCurrentAccessToken = true;
        return this;
    }
}
