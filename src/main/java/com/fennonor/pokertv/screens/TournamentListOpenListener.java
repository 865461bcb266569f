package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;

class TournamentListOpenListener implements Callback {
    final LobbyScreen lobby;

    TournamentListOpenListener(LobbyScreen lobby) {
        this.lobby = lobby;
    }

    /**
     * Ignores the callback result and opens the tournament list on the lobby.
     */
    @Override
    public void onResult(Object result) {
        lobby.openTournamentList();
    }
}
