package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class BuyChipsOpenListener implements Callback {
    final LobbyScreen table;

    BuyChipsOpenListener(LobbyScreen table) {
        this.table = table;
    }

    /**
     * Ignores the result and opens the buy-chips dialog in the lobby's window.
     */
    @Override
    public void onResult(Object result) {
        UiHelper.showBuyChipsDialog(this.table.getWindow());
    }
}
