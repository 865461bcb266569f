package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pools;

/**
 * Drawable that draws a sprite scaled and rotated, tinted by the batch color.
 *
 */
public class ScalableCardImage extends com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable implements TransformDrawable
{
   /**
    * Shared scratch color for all instances; its value is only meaningful during one draw call.
    */
   private static Color TINT = new Color();

   private Sprite sprite;
   private Stage stage;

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
   public ScalableCardImage(Sprite sprite)
   {
      // A sprite is needed before drawing; the default constructor leaves it null until setSprite.
      setSprite(sprite);
   }

   /**
    * Sets the stage this image is on.
    * 
    * @param stage the stage this image is on
    */
   public void setStage(Stage stage)
   {
      // Must be set before pushScissors runs, since the stage is used there without a null check.
      this.stage = stage;
   }

   /**
    * Sets the sprite of this image.
    * 
    * @param sprite the sprite
    */
   public void setSprite(Sprite sprite)
   {
      this.sprite = sprite;
      setMinWidth(sprite.getWidth());
      setMinHeight(sprite.getHeight());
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
   public void draw(Batch batch, float x, float y, float width, float height)
   {
      draw(batch, x, y, width / 2, height / 2, width, height, 1, 1, 0);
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
   public void draw(Batch batch, float x, float y,
                 float originX, float originY,
                 float baseWidth, float baseHeight,
                 float scaleX, float scaleY, float rotation)
   {
      batch.flush();

      boolean clipped = pushScissors(x, y, baseWidth, baseHeight);

      sprite.setOrigin(originX, originY);
      sprite.setRotation(rotation);
      sprite.setScale(scaleX, scaleY);
      sprite.setPosition(x, y);
      // The sprite's own color is saved and restored after drawing, so the batch-combined tint
      // never stays on the sprite.
      Color prevColor = sprite.getColor();
      Color tint = TINT.set(prevColor);
      tint.mul(batch.getColor());
      sprite.setColor(tint);
      sprite.draw(batch);
      sprite.setColor(prevColor);

      batch.flush();

      // Only a scissor that pushScissors pushed is popped, so another actor's stays on the stack.
      if (clipped)
      {
         popScissors();
      }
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
   public boolean pushScissors(float x, float y, float width, float height)
   {
      // Empty or negative areas return false before any scissor or pool work.
      if (width <= 0 || height <= 0)
      {
         return false;
      }

      // A static shared rectangle, overwritten on every call.
      Rectangle clipBounds = Rectangle.tmp2;
      clipBounds.x = x;
      clipBounds.y = y;
      clipBounds.width = width;
      clipBounds.height = height;

      Stage stage = this.stage;
      Rectangle scissorBounds = Pools.obtain(Rectangle.class);

      boolean shouldDraw;
      stage.calculateScissors(clipBounds, scissorBounds);
      // On true the scissor rectangle stays in use until popScissors(); on false it goes straight back
      // through Pools.free.
      if (ScissorStack.pushScissors(scissorBounds))
      {
         shouldDraw = true;
      }
      else
      {
         Pools.free(scissorBounds);
         shouldDraw = false;
      }

      return shouldDraw;
   }

   /**
    * Pops the scissor area and frees it.
    */
   public void popScissors()
   {
      Pools.free(ScissorStack.popScissors());
   }
}
