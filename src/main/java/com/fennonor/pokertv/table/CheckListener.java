/*
 * Callback wired to the check button's confirm; it ignores its argument and calls onCheckClicked.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class CheckListener implements Callback {

    final ActionBar bar;
    CheckListener(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(Object result) {
        this.bar.onCheckClicked();
    }
}
