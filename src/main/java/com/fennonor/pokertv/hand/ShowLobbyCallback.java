/*
 * Asset callback that makes the given lobby screen current once its assets finish loading; the
 * parent task is only stored.
 */
package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.asset.AssetCallback;
import com.fennonor.pokertv.screens.LobbyScreen;

class ShowLobbyCallback implements AssetCallback {
    final ShowLobbyTask parent;
    final LobbyScreen lobby;

    ShowLobbyCallback(ShowLobbyTask parent, LobbyScreen lobby) {
        this.parent = parent;
        this.lobby = lobby;
    }

    @Override
    public void onDone() {
        PokerGame.getScreenManager().setScreen(lobby);
    }
}
