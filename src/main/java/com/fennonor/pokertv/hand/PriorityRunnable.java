/*
 * Wraps a task so it runs at Android background thread priority, and any Throwable it raises goes
 * to CrashHandler instead of escaping the worker thread.
 */
package com.fennonor.pokertv.hand;

import android.os.Process;

final class PriorityRunnable implements Runnable {
    final Runnable task;

    PriorityRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            this.task.run();
        } catch (Throwable e) {
            CrashHandler.getInstance().reportException(e);
        }
    }
}
