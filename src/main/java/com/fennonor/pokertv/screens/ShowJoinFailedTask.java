/*
 * Keeps only the JoinResponseListener that posted it. The table's window is read through that
 * listener when run executes, not when the task is built.
 */
package com.fennonor.pokertv.screens;

import com.fennonor.pokertv.hand.UiHelper;

/**
 * Posted for join error "1003"; shows the join-failed dialog.
 */
class ShowJoinFailedTask implements Runnable {
    final JoinResponseListener listener;

    ShowJoinFailedTask(JoinResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        UiHelper.showJoinFailedDialog(this.listener.table.getWindow());
    }
}
