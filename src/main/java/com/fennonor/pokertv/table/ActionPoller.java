/*
 * Timer task that repeats bet steps while the raise button is held, with page up raising and page
 * down lowering the slider on each run. It cancels itself when turnState is null or the slider
 * lands exactly on turnState.min or max.
 */
package com.fennonor.pokertv.table;

class ActionPoller extends com.badlogic.gdx.utils.Timer.Task {

    ActionBar bar;

    @Override
    public void run() {
        if (this.bar.turnState == null) {
            cancel();
            return;
        }
        if (this.bar.raiseButton.isPressed()) {
            // page up and page down step the bet up and down
            switch (this.bar.raiseButton.getPressedKey()) {
                case com.badlogic.gdx.Input.Keys.PAGE_UP:
                    this.bar.betSlider.increaseBet();
                    break;
                case com.badlogic.gdx.Input.Keys.PAGE_DOWN:
                    this.bar.betSlider.decreaseBet();
                    break;
            }
            if (this.bar.betSlider.getBetValue() == this.bar.turnState.min || this.bar.betSlider.getBetValue() == this.bar.turnState.max) {
                cancel();
            }
        }
    }
}
