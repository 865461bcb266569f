package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.table.HandRankingScreen;

class ChatPanelListener implements Callback {
    final TableScreen table;

    ChatPanelListener(TableScreen table) {
        this.table = table;
    }

    /**
     * Creates the panel lazily once and adds it to the window layer; every click, including the
     * first, then calls hide.
     */
    @Override
    public void onResult(Object result) {
        if (this.table.chatWindow == null) {
            this.table.chatWindow = new HandRankingScreen();
            UiHelper.getWindowLayer(this.table.getWindow()).addActor(this.table.chatWindow);
        }
        this.table.chatWindow.slideIn();
    }
}
