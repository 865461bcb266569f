/*
 * Runs a CountdownTimer as a timed scene2d action: begin shows the full time in white, and update
 * rewrites the remaining seconds as the action advances, turning the label red and playing a sound
 * once when five or fewer remain. end sets the label back to white.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.fennonor.pokertv.GameConfig;

class CountdownAction extends TemporalAction {

    @Override
    protected void update(float percent) {
        CountdownTimer timer = (CountdownTimer)this.target;
        float remaining = 1.0F - percent;
        // percent is the elapsed fraction. With totalSeconds 20 and percent 0.75, 20 * 0.25
        // leaves 5 seconds, which already triggers the warning.
        int timeLeftInSeconds =(int)(timer.totalSeconds * remaining);
        // warn the player during the last seconds
        if(timeLeftInSeconds<=5) {
            timer.timeLabel.setColor(com.badlogic.gdx.graphics.Color.RED);
            if(!timer.warningPlayed) {
                timer.warningPlayed = true;
                GameConfig.playPlayerBing();
            }
        }
        // Seconds are truncated, so with totalSeconds 20 and percent 0.5 the label reads "00 :
        // 10"; %02d pads single digits.
        timer.setTimeText(String.format("00 : %02d", (int)(timer.totalSeconds * remaining)));
    }

    @Override
    protected void begin() {
        CountdownTimer timer = (CountdownTimer)this.target;
        timer.timeLabel.setColor(new com.badlogic.gdx.graphics.Color(1.0F,1.0F,1.0F,1.0F));
        timer.setTimeText(String.format("00 : %02d",timer.totalSeconds));
    }

    @Override
    protected void end() {
        CountdownTimer timer = (CountdownTimer) this.target;
        timer.timeLabel.setColor(new com.badlogic.gdx.graphics.Color(1.0F,1.0F,1.0F,1.0F));
    }
}
