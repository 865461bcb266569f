/*
 * Callback for the raise button gaining focus; it ignores its argument and shows the bet slider.
 */
package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class SliderShowListener implements Callback {

    final ActionBar bar;
    SliderShowListener(ActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(Object arg) {
        this.bar.betSlider.setVisible(true);
    }
}
