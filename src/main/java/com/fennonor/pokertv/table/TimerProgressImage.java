package com.fennonor.pokertv.table;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Scaling;
import com.fennonor.pokertv.PokerGame;

/**
 * Table action time progress bar.
 *
 */
public class TimerProgressImage extends Image
{
   /**
    * Duration handed to TimerProgressAction. It stays 0 if setDuration is never called.
    */
   private float duration;

   protected ArcProgressDrawable progressBar;
   /**
    * Optional; when null, only the arc is recolored during the sweep.
    */
   Image overlay;

   /**
    * Constructor.
    */
   public TimerProgressImage()
   {
      TextureAtlas atlas = PokerGame.getAssetService().getAtlas("poker_table.pack");
      AtlasRegion region = atlas.findRegion("player_progress");

      progressBar = new ArcProgressDrawable(region);
      setDrawable(progressBar);
      setScaling(Scaling.none);
      setAlign(Align.center);
      setSize(getPrefWidth(), getPrefHeight());
   }

   /**
    * Starts the animation.
    */
   public void startAnimation()
   {
      setVisible(true);
      clearActions();

      // Must come before the action starts, since TimerProgressAction reads its start angle from
      // progressBar then.
      progressBar.setAngle(0);

      TimerProgressAction action = new TimerProgressAction();
      action.setDuration(duration);

      addAction(action);
   }

   /**
    * Stops the animation.
    */
   public void stopAnimation()
   {
      clearActions();
      setVisible(false);
   }

   /**
    * Set the duration of the progress animation.
    * 
    * @param seconds the amount of time to wait
    */
   public void setDuration(float seconds)
   {
      this.duration = seconds;
   }

   /**
    * Sets the overlay for this image.
    * 
    * @param overlay the overlay image
    */
   public void setOverlay(Image overlay)
   {
      this.overlay = overlay;
   }
}
