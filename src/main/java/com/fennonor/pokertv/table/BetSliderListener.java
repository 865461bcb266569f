package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.b_2;
import com.badlogic.gdx.g.a.c.e;
import com.badlogic.gdx.g.a.c.f;

class BetSliderListener extends e {

    final BetSlider slider;

    BetSliderListener(BetSlider slider) {
        super();
        this.slider = slider;
    }

    /**
     * Moves the chip at once and also flags a refresh on the next draw.
     */
    @Override
    public void a(f event, b_2 actor) {
      this.slider.updateChipLabel();
      this.slider.needsUpdate = true;
    }
}
