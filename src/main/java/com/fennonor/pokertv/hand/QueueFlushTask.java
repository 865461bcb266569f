package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.screens.LobbyScreen;

/**
 * Builds the lobby screen and loads its assets. QueueFlushCallback switches to it when loading is
 * done.
 */
final class QueueFlushTask implements Runnable {
    @Override
    public void run() {
        final LobbyScreen queue = new LobbyScreen(PokerGame.getScreenManager());
        queue.loadAssets(new QueueFlushCallback(this, queue));
    }
}
