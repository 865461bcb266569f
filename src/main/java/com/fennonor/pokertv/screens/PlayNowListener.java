/*
 * Callback that ignores its result and calls UiHelper.showQuickTable to show the quick-play table.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class PlayNowListener implements Callback {
    final LobbyScreen lobby;

    PlayNowListener(LobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public void onResult(Object result) {
        UiHelper.showQuickTable();
    }
}
