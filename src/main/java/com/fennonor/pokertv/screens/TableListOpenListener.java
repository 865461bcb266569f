/*
 * Callback that ignores its result and asks the lobby screen to open its table list.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.message.Callback;

class TableListOpenListener implements Callback {
    final LobbyScreen lobby;

    TableListOpenListener(LobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public void onResult(Object result) {
        lobby.openTableList();
    }
}
