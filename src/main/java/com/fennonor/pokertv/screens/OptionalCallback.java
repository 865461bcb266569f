package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.asset.LoadCallback;

/**
 * Forwards completion to the wrapped callback; a null callback makes this a no-op.
 */
class OptionalCallback implements LoadCallback {

    final LoadCallback callback;
    final LobbyScreen table;

    OptionalCallback(LobbyScreen table, LoadCallback callback) {
        this.table = table;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        if (this.callback != null)
            this.callback.onDone();
    }
}
