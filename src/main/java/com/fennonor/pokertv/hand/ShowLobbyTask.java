package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.screens.LobbyScreen;

/**
 * Builds the lobby screen and loads its assets. ShowLobbyCallback switches to it when loading is
 * done.
 */
final class ShowLobbyTask implements Runnable {
    @Override
    public void run() {
        final LobbyScreen lobby = new LobbyScreen(PokerGame.getScreenManager());
        lobby.loadAssets(new ShowLobbyCallback(this, lobby));
    }
}
