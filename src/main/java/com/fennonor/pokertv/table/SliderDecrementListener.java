/*
 * Callback for the raise button's down key; it ignores its argument and lowers the bet slider one
 * step.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class SliderDecrementListener implements Callback {

    final ActionBar bar;
    SliderDecrementListener(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(Object arg) {
        this.bar.betSlider.decreaseBet();
    }
}
