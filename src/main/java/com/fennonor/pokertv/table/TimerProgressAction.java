package com.fennonor.pokertv.table;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.g.a.a.k;

/**
 * Action that sweeps the timer arc to a full circle while fading it from yellow to red.
 *
 */
class TimerProgressAction extends k
{
   private float startAngle;
   private float endAngle;

   @Override
   protected void b(float percent)
   {
      TimerProgressImage timerProgress = (TimerProgressImage) b;

      // Calculate angle
      float angle = startAngle + (endAngle - startAngle) * percent;
      timerProgress.progressBar.setAngle(angle);

      // Calculate color
      b_2 color = new b_2(1, 1 - percent, 0, 1);

      timerProgress.progressBar.setColor(color);

      // If overlay is specified, apply the same color
      if (timerProgress.overlay != null)
      {
         timerProgress.overlay.a(color);
      }
   }

   @Override
   protected void d()
   {
      TimerProgressImage timerProgress = (TimerProgressImage) b;

      // Captured when the action begins, so startAnimation's setAngle(0) makes every sweep start
      // at 0.
      startAngle = timerProgress.progressBar.getAngle();
      endAngle = 360;
   }

   @Override
   protected void e()
   {
      TimerProgressImage timerProgress = (TimerProgressImage) b;
      // Runs once the sweep finishes, calling stopAnimation on the same image.
      timerProgress.stopAnimation();
   }
}
