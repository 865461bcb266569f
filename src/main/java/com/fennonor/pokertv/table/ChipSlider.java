package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.b.w;
import com.badlogic.gdx.g.a.b.y;

public class ChipSlider extends w {

    public ChipSlider(float min, float max, float stepSize, boolean vertical, y style) {
        super(min, max, stepSize, vertical, style);
    }

    /**
     * Public access to I() for placing the chip in BetSlider.
     */
    public float getSliderHeight() {
        return super.I();
    }
}
