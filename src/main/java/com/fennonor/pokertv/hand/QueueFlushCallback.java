package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.screens.LobbyScreen;

/**
 * Makes the lobby screen current only after its assets have loaded. parent is kept but never read.
 */
class QueueFlushCallback implements AssetCallback {
    final QueueFlushTask parent;
    final LobbyScreen queue;

    QueueFlushCallback(QueueFlushTask parent, LobbyScreen queue) {
        this.parent = parent;
        this.queue = queue;
    }

    @Override
    public void onDone() {
        PokerGame.getScreenManager().setScreen(queue);
    }
}
