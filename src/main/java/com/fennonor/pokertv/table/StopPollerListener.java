/*
 * Callback for the raise button's release; it ignores its argument and calls stopPoller on the
 * bar.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class StopPollerListener implements Callback {

    final ActionBar bar;
    StopPollerListener(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(Object arg) {
        this.bar.stopPoller();
    }
}
