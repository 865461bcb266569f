/*
 * Runnable posted by JoinResponseListener that shows the not-enough-chips dialog on the window of
 * the listener's table screen.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;

class ShowBuyChipsTask implements Runnable {
    final JoinResponseListener listener;

    ShowBuyChipsTask(JoinResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        UiHelper.showNotEnoughChipsDialog(this.listener.table.getWindow());
    }
}
