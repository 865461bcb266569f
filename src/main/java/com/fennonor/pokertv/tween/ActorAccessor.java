/*
 * Lets the tween engine read and write scene2d Actor properties as float arrays. The tween type
 * picks the channel: 1 position, 2 and 7 center, 3 scale, 4 rotation, 5 alpha, 6 RGB. getValues
 * returns how many slots it filled, and setValues reads that same count for the same type, so the
 * two switches must change together.
 */
package com.fennonor.pokertv.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class ActorAccessor implements TweenAccessor<Actor> {
  @Override
  public int getValues(Actor target, int tweenType, float[] returnValues) {
    // Most types fill two slots, while rotation and alpha fill one and RGB fills three. An unknown
    // type returns -1, after a failed assertion when assertions are on.
    int count = 2;
    switch (tweenType) {
    case 1:
      returnValues[0] = target.getX();
      returnValues[1] = target.getY();
      break;
    case 2:
      // Case 1's values plus half of width and height; the setter's case 2 subtracts the same halves,
      // so the two cases must change together.
      returnValues[0] = target.getX() + target.getWidth() / 2;
      returnValues[1] = target.getY() + target.getHeight() / 2;
      break;
    case 3:
      returnValues[0] = target.getScaleX();
      returnValues[1] = target.getScaleY();
      break;
    case 4:
      returnValues[0] = target.getRotation();
      count = 1;
      break;
    case 5:
      returnValues[0] = target.getColor().a;
      count = 1;
      break;
    case 6:
      returnValues[0] = target.getColor().r;
      returnValues[1] = target.getColor().g;
      returnValues[2] = target.getColor().b;
      count = 3;
      break;
    case 7:
      returnValues[0] = target.getX(Align.center);
      returnValues[1] = target.getY(Align.center);
      break;
    default:
      assert false;
      count = -1;
      break;
    }
    return count;
  }

  @Override
  public void setValues(Actor target, int tweenType, float[] newValues) {
    switch (tweenType) {
    case 1:
      target.setX(newValues[0]);
      target.setY(newValues[1]);
      break;
    case 2:
      // Example: width 40 and an incoming center x of 30 put the left edge at 10, which matches
      // what getValues reported.
      target.setX(newValues[0] - target.getWidth() / 2);
      target.setY(newValues[1] - target.getHeight() / 2);
      break;
    case 3:
      target.setScaleX(newValues[0]);
      target.setScaleY(newValues[1]);
      break;
    case 4:
      target.setRotation(newValues[0]);
      break;
    case 5: {
      // Alpha changes in the actor's own Color and RGB is kept, while case 6 keeps alpha instead.
      com.badlogic.gdx.graphics.Color color = target.getColor();
      color.set(color.r, color.g, color.b, newValues[0]);
      target.setColor(color);
      break;
    }
    case 6: {
      com.badlogic.gdx.graphics.Color color = target.getColor();
      color.set(newValues[0], newValues[1], newValues[2], color.a);
      target.setColor(color);
      break;
    }
    case 7:
      // Places the actor so its center sits on the given point.
      target.setPosition(newValues[0], newValues[1], Align.center);
      break;
    default:
      assert false;
      break;
    }
  }
}
