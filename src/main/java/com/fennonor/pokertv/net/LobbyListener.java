/*
 * Receives the outcome of a server lookup: address details or an error.
 */
package com.fennonor.pokertv.net;

public interface LobbyListener {
    void onResult(String host, String name, int port, String url, String extra);

    void onError(String resource);
}
