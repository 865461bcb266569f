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
   private float centerX, centerY;
   private float regionHeight;
   private float regionWidth;
   private float uvWidth, uvHeight;
   private float regionU1, regionV1, regionU2, regionV2;
   private boolean dirty = true;
   private float angle;
   /**
    * Counts four-vertex groups, not triangles: drawArc sends triangleCount * 20 floats (4 vertices
    * of 5 floats). At most 3 fit the 60 floats.
    */
   private int triangleCount = 0;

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
      regionWidth = region.getRegionWidth();
      regionHeight = region.getRegionHeight();
      setColor(Color.WHITE);
      setWidth(region.getRegionWidth());
      setHeight(region.getRegionHeight());
   }

   private final void setVertex(float[] vertices, int idx,
                                float x, float y)
   {
      // Maps x linearly across the region: x = centerX gives regionU1 and x = centerX +
      // regionWidth gives regionU2. v runs the other way: the bottom gives regionV2, the top gives
      // regionV1.
      float u = regionU1 + uvWidth * ((x - centerX) / regionWidth);
      float v = regionV1 + uvHeight * (1 - ((y - centerY) / regionHeight));

      writeVertex(vertices, idx, x, y, u, v);
   }

   private final void writeVertex(float[] vertices, int idx,
                                  float x, float y, float u, float v)
   {
      // Mirrors around centerX + offsetX when flipX is -1. For example, a point 10 right of that
      // axis lands 10 left of it. u and v are kept, so the texture mirrors too.
      vertices[idx] = centerX + offsetX + (x - centerX - offsetX) * flipX;
      vertices[idx + 1] = centerY + offsetY + (y - centerY - offsetY) * flipY;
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
                            float centerX, float centerY,
                            float regionWidth, float regionHeight,
                            float angle,
                            float regionU1, float regionV1,
                            float regionU2, float regionV2)
   {
      if (dirty || this.centerX != centerX
          || this.centerY != centerY
          || this.angle != angle
          || this.regionWidth != regionWidth
          || this.regionHeight != regionHeight
          || this.regionU1 != regionU1
          || this.regionV2 != regionV2
          || this.regionU2 != regionU2
          || this.regionV2 != regionV2)
      {
         this.centerX = centerX;
         this.centerY = centerY;
         this.regionWidth = regionWidth;
         this.regionHeight = regionHeight;
         this.angle = angle;
         this.regionU1 = regionU1;
         this.regionV1 = regionV1;
         this.regionU2 = regionU2;
         this.regionV2 = regionV2;

         float halfWidth = regionWidth * 0.5f;
         float halfHeight = regionHeight * 0.5f;

         float rightX = centerX + regionWidth;
         float topY = centerY + regionHeight;
         float midRightX = centerX + halfWidth;
         float midRightY = centerY + halfHeight;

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
         setVertex(vertices, 5, midRightX, centerY);

         if (cos >= 0)
         {
            setVertex(vertices, 15, centerX, topY);

            setVertex(vertices, 0, midRightX, topY);

            setVertex(vertices, 10, centerX, centerY);

            setVertex(vertices, 30, midRightX, midRightY);

            setVertex(vertices, 35, midRightX, topY);

            if (lenX < lenY)
            {
               setVertex(vertices, 20, rightX, topY);

               setVertex(vertices, 25, rightX, midRightY + nudgeY);

               triangleCount = 2;
            }
            else if (sin > 0)
            {
               setVertex(vertices, 25, midRightX + nudgeX, topY);

               setVertex(vertices, 20, midRightX + 0.5f * nudgeX, topY);

               triangleCount = 2;
            }
            else
            {
               setVertex(vertices, 20, rightX, topY);

               setVertex(vertices, 25, rightX, centerY);

               setVertex(vertices, 55, midRightX, midRightY);

               setVertex(vertices, 40, rightX, centerY);

               setVertex(vertices, 50, midRightX + nudgeX, centerY);

               setVertex(vertices, 45, midRightX + 0.5f * nudgeX, centerY);
               triangleCount = 3;
            }
         }
         else
         {
            setVertex(vertices, 0, midRightX, midRightY);

            if (lenX < lenY)
            {
               setVertex(vertices, 10, centerX, centerY);

               setVertex(vertices, 15, centerX, midRightY + nudgeY);

               triangleCount = 1;
            }
            else if (sin < 0)
            {
               setVertex(vertices, 15, midRightX + nudgeX, centerY);
               setVertex(vertices, 10, midRightX + 0.5f * nudgeX, centerY);

               triangleCount = 1;
            }
            else
            {
               setVertex(vertices, 15, centerX, topY);

               setVertex(vertices, 10, centerX, centerY);

               setVertex(vertices, 25, midRightX, midRightY);

               setVertex(vertices, 30, centerX, topY);

               setVertex(vertices, 35, midRightX + 0.5f * nudgeX, topY);

               setVertex(vertices, 20, midRightX + nudgeX, topY);

               triangleCount = 2;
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
      batch.draw(texture, vertices, 0, triangleCount * 20);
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
