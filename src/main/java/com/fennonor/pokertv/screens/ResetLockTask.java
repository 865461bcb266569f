/*
 * Timer task, run on the Timer's own thread, that clears the table screen's busy flag.
 */
package com.fennonor.pokertv.screens;

import java.util.TimerTask;

class ResetLockTask extends TimerTask {
    final TableScreen table;

    ResetLockTask(TableScreen table) {
        this.table = table;
    }

    @Override
    public void run() {
        this.table.setBusy(false);
    }
}
