/*
 * Callback wired to the call button's confirm; it ignores its argument and calls onCallClicked.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class CallListener implements Callback {

    final ActionBar bar;
    CallListener(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(Object result) {
        this.bar.onCallClicked();
    }
}
