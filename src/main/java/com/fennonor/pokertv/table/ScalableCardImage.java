package com.fennonor.pokertv.table;

import com.badlogic.gdx.g.a.c.p;
import com.badlogic.gdx.g.a.c.s;
import com.badlogic.gdx.g.a.j;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.g2d.ai;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.math.an;
import com.badlogic.gdx.utils.bk;

/**
 * Drawable that draws a sprite scaled and rotated, tinted by the batch color.
 *
 */
public class ScalableCardImage extends com.badlogic.gdx.g.a.c.d implements s
{
   /**
    * Shared scratch color for all instances; its value is only meaningful during one draw call.
    */
   private static b_2 TINT = new b_2();

   private ai sprite;
   private j stage;

   /**
    * Default constructor.
    */
   public ScalableCardImage()
   {
   }

   /**
    * Constructor.
    * 
    * @param sprite the sprite
    */
   public ScalableCardImage(ai sprite)
   {
      // A sprite is needed before drawing; the default constructor leaves it null until setSprite.
      setSprite(sprite);
   }

   /**
    * Sets the stage this image is on.
    * 
    * @param stage the stage this image is on
    */
   public void setStage(j stage)
   {
      // Must be set before hitTest runs, since the stage is used there without a null check.
      this.stage = stage;
   }

   /**
    * Sets the sprite of this image.
    * 
    * @param sprite the sprite
    */
   public void setSprite(ai sprite)
   {
      this.sprite = sprite;
      e(sprite.d());
      f(sprite.e());
   }

   /**
    * Draw this component.
    * 
    * @param batch the batch
    * @param x the x position
    * @param y the y position
    * @param width the width
    * @param height the height
    */
   @Override
   public void a(d batch, float x, float y, float width, float height)
   {
      a(batch, x, y, width / 2, height / 2, width, height, 1, 1, 0);
   }

   /**
    * Draw this component scaled.
    * 
    * @param batch the batch
    * @param x the x
    * @param y the y
    * @param originX the origin of x
    * @param originY the origin of y
    * @param baseWidth the base width 
    * @param baseHeight the base height
    * @param scaleX the scale on x axis
    * @param scaleY the scale on y axis
    * @param rotation the rotation angle
    */
   @Override
   public void a(d batch, float x, float y,
                 float originX, float originY,
                 float baseWidth, float baseHeight,
                 float scaleX, float scaleY, float rotation)
   {
      batch.f();

      hitTest(x, y, baseWidth, baseHeight);

      sprite.d(originX, originY);
      sprite.a(rotation);
      sprite.e(scaleX, scaleY);
      sprite.b(x, y);
      // The sprite's own color is saved and restored after drawing, so the batch-combined tint
      // never stays on the sprite.
      b_2 prevColor = sprite.h();
      b_2 tint = TINT.a(prevColor);
      tint.b(batch.d());
      sprite.a(tint);
      sprite.a(batch);
      sprite.a(prevColor);

      batch.f();

      release();
   }

   /**
    * Pushes the scissor area of the given rectangle on the stage.
    * 
    * @param x the x position
    * @param y the y position
    * @param width the width
    * @param height the height
    * 
    * @return true if a scissor area was pushed
    */
   public boolean hitTest(float x, float y, float width, float height)
   {
      // Empty or negative areas return false before any scissor or pool work.
      if (width <= 0 || height <= 0)
      {
         return false;
      }

      // A static shared rectangle, overwritten on every call.
      an clipBounds = an.b;
      clipBounds.d = x;
      clipBounds.e = y;
      clipBounds.f = width;
      clipBounds.g = height;

      j stage = this.stage;
      an scissorBounds = (an) bk.b(an.class);

      boolean shouldDraw;
      stage.a(clipBounds, scissorBounds);
      // On true the scissor rectangle stays in use until release(); on false it goes straight back
      // through bk.a.
      if (p.a(scissorBounds))
      {
         shouldDraw = true;
      }
      else
      {
         bk.a(scissorBounds);
         shouldDraw = false;
      }

      return shouldDraw;
   }

   /**
    * Pops the scissor area and frees it.
    */
   public void release()
   {
      bk.a(p.a());
   }
}
