package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.screens.LobbyScreen;

/**
 * Makes the lobby screen current after its assets load, replacing the loading screen set by
 * ClearAndQueueTask.
 */
final class ClearAndQueueCallback implements AssetCallback {
    final ClearAndQueueTask parent;
    final LobbyScreen queue;

    ClearAndQueueCallback(ClearAndQueueTask parent, LobbyScreen queue) {
        this.parent = parent;
        this.queue = queue;
    }

    @Override
    public void onDone() {
        PokerGame.getScreenManager().setScreen(queue);
    }
}
