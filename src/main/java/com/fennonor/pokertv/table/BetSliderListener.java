/*
 * On each slider value change, places the chip and label at once, then sets needsUpdate so the
 * next draw places them again from the refreshed knob position.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

class BetSliderListener extends ChangeListener {

    final BetSlider slider;

    BetSliderListener(BetSlider slider) {
        super();
        this.slider = slider;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
      this.slider.updateChipLabel();
      this.slider.needsUpdate = true;
    }
}
