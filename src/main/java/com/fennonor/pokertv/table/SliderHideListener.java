/*
 * Callback for the raise button losing focus; it ignores its argument and hides the bet slider.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class SliderHideListener implements Callback {

    final ActionBar bar;
    SliderHideListener(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(Object arg) {
        this.bar.betSlider.setVisible(false);
    }
}
