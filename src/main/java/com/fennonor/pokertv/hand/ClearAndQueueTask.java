package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.screens.LoadingScreen;
import com.fennonor.pokertv.screens.LobbyScreen;

/**
 * Sets a LoadingScreen first so something is shown while the lobby assets load.
 */
final class ClearAndQueueTask implements Runnable {
    @Override
    public void run() {
        LoadingScreen window = new LoadingScreen(PokerGame.getScreenManager());
        window.loadAssets(null);
        PokerGame.getScreenManager().setScreen(window);
        final LobbyScreen queue = new LobbyScreen(PokerGame.getScreenManager());
        queue.loadAssets(new ClearAndQueueCallback(this, queue));
    }
}
