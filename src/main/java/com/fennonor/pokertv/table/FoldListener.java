/*
 * Callback wired to the fold button's confirm; it ignores its argument and calls onFoldClicked.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class FoldListener implements Callback {

    final ActionBar bar;
    FoldListener(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(Object result) {
        this.bar.onFoldClicked();
    }
}
