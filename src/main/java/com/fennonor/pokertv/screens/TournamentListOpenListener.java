package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;

class TournamentListOpenListener implements Callback {
    final LobbyScreen table;

    TournamentListOpenListener(LobbyScreen table) {
        this.table = table;
    }

    /**
     * Ignores the callback result and opens the tournament list on the lobby.
     */
    @Override
    public void onResult(Object result) {
        table.openTournamentList();
    }
}
