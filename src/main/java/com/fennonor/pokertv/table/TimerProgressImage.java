package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.b.f;
import com.badlogic.gdx.graphics.g2d.ak;
import com.badlogic.gdx.graphics.g2d.am;
import com.badlogic.gdx.utils.bq;
import com.fennonor.pokertv.PokerGame;

/**
 * Table action time progress bar.
 *
 */
public class TimerProgressImage extends f
{
   /**
    * Duration handed to TimerProgressAction. It stays 0 if setProgress is never called.
    */
   private float progress;

   protected ArcProgressDrawable progressBar;
   /**
    * Optional; when null, only the arc is recolored during the sweep.
    */
   f overlay;

   /**
    * Constructor.
    */
   public TimerProgressImage()
   {
      ak atlas = PokerGame.getAssetService().getAtlas("poker_table.pack");
      am region = atlas.a("player_progress");

      progressBar = new ArcProgressDrawable(region);
      a(progressBar);
      a(bq.none);
      a(1);
      c(L(), M());
   }

   /**
    * Starts the animation.
    */
   public void startAnimation()
   {
      a(true);
      c();

      // Must come before the action starts, since TimerProgressAction reads its start angle from
      // progressBar then.
      progressBar.setAngle(0);

      TimerProgressAction action = new TimerProgressAction();
      action.e(progress);

      a(action);
   }

   /**
    * Stops the animation.
    */
   public void stopAnimation()
   {
      c();
      a(false);
   }

   /**
    * Set the duration of the progress animation.
    * 
    * @param progressTime the amount of time to wait
    */
   public void setProgress(float progressTime)
   {
      this.progress = progressTime;
   }

   /**
    * Sets the overlay for this image.
    * 
    * @param overlay the overlay image
    */
   public void setOverlay(f overlay)
   {
      this.overlay = overlay;
   }
}
