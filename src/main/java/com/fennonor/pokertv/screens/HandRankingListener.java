/*
 * Callback behind the table's poker-type button that shows the hand-ranking panel, creating it on
 * first use.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.table.HandRankingScreen;

class HandRankingListener implements Callback {
    final TableScreen table;

    HandRankingListener(TableScreen table) {
        this.table = table;
    }

    @Override
    public void onResult(Object result) {
        // The panel is created and added to the window layer only once; later calls reuse the
        // stored instance and only slide it in again.
        if (this.table.handRankingPanel == null) {
            this.table.handRankingPanel = new HandRankingScreen();
            UiHelper.getWindowLayer(this.table.getWindow()).addActor(this.table.handRankingPanel);
        }
        this.table.handRankingPanel.slideIn();
    }
}
