package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

/**
 * Ignores the result and the stored screen; only shows the loading screen.
 */
class ClosePopupListener implements Callback {
    final LobbyScreen table;

    ClosePopupListener(LobbyScreen table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        UiHelper.showQuickTable();
    }
}
