/*
 * Callback wired to the raise button's confirm; it ignores its argument and calls onRaiseClicked.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class RaiseListener implements Callback {

    final ActionBar bar;
    RaiseListener(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(Object arg) {
        this.bar.onRaiseClicked();
    }
}
