package com.fennonor.pokertv.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Action that sweeps the timer arc to a full circle while fading it from yellow to red.
 *
 */
class TimerProgressAction extends TemporalAction
{
   private float startAngle;
   private float endAngle;

   @Override
   protected void update(float percent)
   {
      TimerProgressImage timerProgress = (TimerProgressImage) target;

      // Calculate angle
      float angle = startAngle + (endAngle - startAngle) * percent;
      timerProgress.progressBar.setAngle(angle);

      // Calculate color
      Color color = new Color(1, 1 - percent, 0, 1);

      timerProgress.progressBar.setColor(color);

      // If overlay is specified, apply the same color
      if (timerProgress.overlay != null)
      {
         timerProgress.overlay.setColor(color);
      }
   }

   @Override
   protected void begin()
   {
      TimerProgressImage timerProgress = (TimerProgressImage) target;

      // Captured when the action begins, so startAnimation's setAngle(0) makes every sweep start
      // at 0.
      startAngle = timerProgress.progressBar.getAngle();
      endAngle = 360;
   }

   @Override
   protected void end()
   {
      TimerProgressImage timerProgress = (TimerProgressImage) target;
      // Runs once the sweep finishes, calling stopAnimation on the same image.
      timerProgress.stopAnimation();
   }
}
