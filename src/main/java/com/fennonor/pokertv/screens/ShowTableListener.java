package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;

class ShowTableListener implements Callback {
    final LobbyScreen table;

    ShowTableListener(LobbyScreen table) {
        this.table = table;
    }

    /**
     * Ignores the callback result and opens the ranking view on the lobby.
     */
    @Override
    public void onResult(Object result) {
        table.openRanking();
    }
}
