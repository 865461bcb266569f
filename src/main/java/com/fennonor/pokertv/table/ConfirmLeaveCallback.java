/*
 * The leave-game dialog's confirm action: it exits the game through UiHelper and ignores the
 * result value.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;

class ConfirmLeaveCallback implements Callback {
    final LeaveGameDialog dialog;

    ConfirmLeaveCallback(LeaveGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result) {
        UiHelper.exitGame();
    }
}
