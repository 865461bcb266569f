package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;

/**
 * Image of a pie style countdown.
 *
 */
public class ArcProgressDrawable implements Drawable
{
   /**
    * Vertices, five floats each: x, y, packed color, texture u and v.
    */
   private final float[] vertices = new float[60];

   private float padLeft = 0;
   private float padRight = 0;
   private float padTop = 0;
   private float padBottom = 0;

   private float flipX = 1;
   private float flipY = 1;
   private Texture texture;

   /**
    * Last geometry used to build the vertices; compared in updateArc to skip rebuilding.
    */
   private float left, bottom;
   private float drawHeight;
   private float drawWidth;
   private float uvWidth, uvHeight;
   private float regionU1, regionV1, regionU2, regionV2;
   private boolean dirty = true;
   private float angle;
   /**
    * Counts four-vertex groups: drawArc sends quadCount * 20 floats (4 vertices
    * of 5 floats). At most 3 fit the 60 floats.
    */
   private int quadCount = 0;

   /**
    * Added to angle before taking the direction components, so angle 0 starts the sweep at 270.
    */
   private float startAngle = 270;
   private float width = 0;
   private float height = 0;
   private float offsetX;
   private float offsetY;

   /**
    * Constructor.
    * 
    * @param region an arc-shaped texture region
    */
   public ArcProgressDrawable(TextureRegion region)
   {
      texture = region.getTexture();
      regionU1 = region.getU();
      regionV1 = region.getV();
      regionU2 = region.getU2();
      regionV2 = region.getV2();
      uvWidth = regionU2 - regionU1;
      uvHeight = regionV2 - regionV1;
      drawWidth = region.getRegionWidth();
      drawHeight = region.getRegionHeight();
      setColor(Color.WHITE);
      setWidth(region.getRegionWidth());
      setHeight(region.getRegionHeight());
   }

   private final void setVertex(float[] vertices, int idx,
                                float x, float y)
   {
      // Maps x linearly across the region: x = left gives regionU1 and x = left +
      // drawWidth gives regionU2. v runs the other way: the bottom gives regionV2, the top gives
      // regionV1.
      float u = regionU1 + uvWidth * ((x - left) / drawWidth);
      float v = regionV1 + uvHeight * (1 - ((y - bottom) / drawHeight));

      writeVertex(vertices, idx, x, y, u, v);
   }

   private final void writeVertex(float[] vertices, int idx,
                                  float x, float y, float u, float v)
   {
      // Mirrors around left + offsetX when flipX is -1. For example, a point 10 right of that
      // axis lands 10 left of it. u and v are kept, so the texture mirrors too.
      vertices[idx] = left + offsetX + (x - left - offsetX) * flipX;
      vertices[idx + 1] = bottom + offsetY + (y - bottom - offsetY) * flipY;
      // Slot idx + 2, the packed color, is left alone, so a color set once survives geometry
      // rebuilds.
      vertices[idx + 3] = u;
      vertices[idx + 4] = v;
   }

   @Override
   public float getLeftWidth()
   {
      return padLeft;
   }

   /**
    * Set color of arc.
    * 
    * @param color the packed color
    */
   public void setVertexColor(float color)
   {
      // 12 vertices, 5 floats each; the color is the third float of each.
      for (int i = 0; i < 12; i++)
      {
         vertices[i * 5 + 2] = color;
      }
   }

   /**
    * Update vertices when the geometry or the angle changed.
    */
   protected void updateArc(
                            float left, float bottom,
                            float drawWidth, float drawHeight,
                            float angle,
                            float regionU1, float regionV1,
                            float regionU2, float regionV2)
   {
      if (dirty || this.left != left
          || this.bottom != bottom
          || this.angle != angle
          || this.drawWidth != drawWidth
          || this.drawHeight != drawHeight
          || this.regionU1 != regionU1
          || this.regionV2 != regionV2
          || this.regionU2 != regionU2
          || this.regionV2 != regionV2)
      {
         this.left = left;
         this.bottom = bottom;
         this.drawWidth = drawWidth;
         this.drawHeight = drawHeight;
         this.angle = angle;
         this.regionU1 = regionU1;
         this.regionV1 = regionV1;
         this.regionU2 = regionU2;
         this.regionV2 = regionV2;

         float halfWidth = drawWidth * 0.5f;
         float halfHeight = drawHeight * 0.5f;

         float rightX = left + drawWidth;
         float topY = bottom + drawHeight;
         float centerX = left + halfWidth;
         float centerY = bottom + halfHeight;

         // A zero component gets a huge length so the min picks the other axis. For example, with
         // half sizes 50 and 50 and components 0.6 and 0.8: lenX 83.3, lenY 62.5, so the nudge is
         // (37.5, 50), which reaches the top edge.
         float cos = MathUtils.cosDeg(startAngle + angle);
         float sin = MathUtils.sinDeg(startAngle + angle);
         float lenX = cos != 0 ? Math.abs(halfWidth / cos) : 100000000;
         float lenY = sin != 0 ? Math.abs(halfHeight / sin) : 100000000;
         float scale = Math.min(lenX, lenY);
         float nudgeX = cos * scale;
         float nudgeY = sin * scale;

         // Quads covering the region from the start angle up to the current angle
         setVertex(vertices, 5, centerX, bottom);

         if (cos >= 0)
         {
            setVertex(vertices, 15, left, topY);

            setVertex(vertices, 0, centerX, topY);

            setVertex(vertices, 10, left, bottom);

            setVertex(vertices, 30, centerX, centerY);

            setVertex(vertices, 35, centerX, topY);

            if (lenX < lenY)
            {
               setVertex(vertices, 20, rightX, topY);

               setVertex(vertices, 25, rightX, centerY + nudgeY);

               quadCount = 2;
            }
            else if (sin > 0)
            {
               setVertex(vertices, 25, centerX + nudgeX, topY);

               setVertex(vertices, 20, centerX + 0.5f * nudgeX, topY);

               quadCount = 2;
            }
            else
            {
               setVertex(vertices, 20, rightX, topY);

               setVertex(vertices, 25, rightX, bottom);

               setVertex(vertices, 55, centerX, centerY);

               setVertex(vertices, 40, rightX, bottom);

               setVertex(vertices, 50, centerX + nudgeX, bottom);

               setVertex(vertices, 45, centerX + 0.5f * nudgeX, bottom);
               quadCount = 3;
            }
         }
         else
         {
            setVertex(vertices, 0, centerX, centerY);

            if (lenX < lenY)
            {
               setVertex(vertices, 10, left, bottom);

               setVertex(vertices, 15, left, centerY + nudgeY);

               quadCount = 1;
            }
            else if (sin < 0)
            {
               setVertex(vertices, 15, centerX + nudgeX, bottom);
               setVertex(vertices, 10, centerX + 0.5f * nudgeX, bottom);

               quadCount = 1;
            }
            else
            {
               setVertex(vertices, 15, left, topY);

               setVertex(vertices, 10, left, bottom);

               setVertex(vertices, 25, centerX, centerY);

               setVertex(vertices, 30, left, topY);

               setVertex(vertices, 35, centerX + 0.5f * nudgeX, topY);

               setVertex(vertices, 20, centerX + nudgeX, topY);

               quadCount = 2;
            }
         }
         dirty = false;
      }
   }

   /**
    * Set color of arc.
    * 
    * @param color the color
    */
   public void setColor(Color color)
   {
      setVertexColor(color.toFloatBits());
   }

   @Override
   public void draw(Batch batch, float x, float y, float width, float height)
   {
      drawArc(batch, x, y, width, height, angle);
   }

   /**
    * Draw this component.
    * 
    * @param batch the batch
    * @param x the x position
    * @param y the y position
    * @param width the width
    * @param height the height
    * @param arcAngle the rotation angle
    */
   public void drawArc(Batch batch, float x, float y, float width, float height, float arcAngle)
   {
      // A negative size means mirrored drawing. The magnitude is used for geometry and the sign
      // goes into flipX or flipY; a change of sign rebuilds the vertices.
      float oldFlipX = flipX, oldFlipY = flipY;
      flipX = 1;
      flipY = 1;
      if (width < 0)
      {
         flipX = -1;
         width = -width;
      }

      if (height < 0)
      {
         flipY = -1;
         height = -height;
      }
      dirty |= flipX != oldFlipX || flipY != oldFlipY;

      updateArc(x, y, width, height, arcAngle, regionU1, regionV1, regionU2, regionV2);
      batch.draw(texture, vertices, 0, quadCount * 20);
   }

   @Override
   public float getRightWidth()
   {
      return padRight;
   }

   /**
    * Set rotation angle. 
    * 
    * @param angle the angle
    */
   public void setAngle(float angle)
   {
      // Only a real change marks the arc dirty, forcing a rebuild on the next draw.
      if (this.angle != angle)
      {
         this.angle = angle;
         dirty = true;
      }
   }

   @Override
   public float getTopHeight()
   {
      return padTop;
   }

   /**
    * Set width of this component.
    * 
    * @param width the width
    */
   public void setWidth(float width)
   {
      this.width = width;
   }

   @Override
   public float getBottomHeight()
   {
      return padBottom;
   }

   /**
    * Set height of this component.
    * 
    * @param height the height
    */
   public void setHeight(float height)
   {
      this.height = height;
   }

   @Override
   public float getMinWidth()
   {
      return width;
   }

   @Override
   public float getMinHeight()
   {
      return height;
   }

   /**
    * Get rotation angle.
    * 
    * @return the angle
    */
   public float getAngle()
   {
      return angle;
   }

   @Override
   public void setLeftWidth(float leftWidth)
   {
      padLeft = leftWidth;
   }

   @Override
   public void setRightWidth(float rightWidth)
   {
      padRight = rightWidth;
   }

   @Override
   public void setTopHeight(float topHeight)
   {
      padTop = topHeight;
   }

   @Override
   public void setBottomHeight(float bottomHeight)
   {
      padBottom = bottomHeight;
   }

   @Override
   public void setMinWidth(float minWidth)
   {
      width = minWidth;
   }

   @Override
   public void setMinHeight(float minHeight)
   {
      height = minHeight;
   }
}
