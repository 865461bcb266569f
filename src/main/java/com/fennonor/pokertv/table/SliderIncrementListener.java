/*
 * Callback for the raise button's up key; it ignores its argument and raises the bet slider one
 * step.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class SliderIncrementListener implements Callback {

    final ActionBar bar;
    SliderIncrementListener(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(Object arg) {
        this.bar.betSlider.increaseBet();
    }
}
