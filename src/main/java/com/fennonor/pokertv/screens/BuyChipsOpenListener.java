/*
 * Callback that ignores its result and opens the buy-chips dialog on the lobby screen's window
 * through UiHelper.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class BuyChipsOpenListener implements Callback {
    final LobbyScreen lobby;

    BuyChipsOpenListener(LobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public void onResult(Object result) {
        UiHelper.showBuyChipsDialog(this.lobby.getWindow());
    }
}
