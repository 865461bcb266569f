/*
 * Posted by UiHelper.reloadLobby. It makes a fresh loading screen current with setScreen rather
 * than pushScreen, then loads a new LobbyScreen whose load finishes through ReloadLobbyCallback.
 */
package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.screens.LoadingScreen;
import com.fennonor.pokertv.screens.LobbyScreen;

final class ReloadLobbyTask implements Runnable {
    @Override
    public void run() {
        LoadingScreen loadingScreen = new LoadingScreen(PokerGame.getScreenManager());
        loadingScreen.loadAssets(null);
        PokerGame.getScreenManager().setScreen(loadingScreen);
        final LobbyScreen lobby = new LobbyScreen(PokerGame.getScreenManager());
        lobby.loadAssets(new ReloadLobbyCallback(this, lobby));
    }
}
