package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.screens.LobbyScreen;

/**
 * Makes the lobby screen current after its assets load, replacing the loading screen set by
 * ReloadLobbyTask.
 */
final class ReloadLobbyCallback implements AssetCallback {
    final ReloadLobbyTask parent;
    final LobbyScreen lobby;

    ReloadLobbyCallback(ReloadLobbyTask parent, LobbyScreen lobby) {
        this.parent = parent;
        this.lobby = lobby;
    }

    @Override
    public void onDone() {
        PokerGame.getScreenManager().setScreen(lobby);
    }
}
