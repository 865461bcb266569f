/*
 * Asset callback wrapper that forwards onDone to the wrapped callback only when one was given, so
 * a null callback is skipped rather than called.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.asset.AssetCallback;

class OptionalCallback implements AssetCallback {

    final AssetCallback callback;
    final LobbyScreen lobby;

    OptionalCallback(LobbyScreen lobby, AssetCallback callback) {
        this.lobby = lobby;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        if (this.callback != null)
            this.callback.onDone();
    }
}
