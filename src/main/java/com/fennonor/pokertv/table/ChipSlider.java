package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;

public class ChipSlider extends Slider {

    public ChipSlider(float min, float max, float stepSize, boolean vertical, SliderStyle style) {
        super(min, max, stepSize, vertical, style);
    }

    /**
     * Public access to getKnobPosition() for placing the chip in BetSlider.
     */
    public float getKnobOffset() {
        return super.getKnobPosition();
    }
}
