/*
 * The leave-game dialog's cancel action: it closes the dialog and ignores the result value.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class CancelLeaveCallback implements Callback {
    final LeaveGameDialog dialog;

    CancelLeaveCallback(LeaveGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result) {
        dialog.dismiss();
    }
}
