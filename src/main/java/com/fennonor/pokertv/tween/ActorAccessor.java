package com.fennonor.pokertv.tween;

import b.a.g;

import com.badlogic.gdx.g.a.b_2;

/**
 * Both methods must handle each tween type with the same values in the same slot order, or a tween
 * will read one set of values and write back another.
 */
public class ActorAccessor implements g<b_2> {
  @Override
  public int a(b_2 target, int tweenType, float[] returnValues) {
    // Returns how many slots of returnValues were filled: two unless a case sets another count.
    int returnType = 2;
    switch (tweenType) {
    case 1:
      returnValues[0] = target.u_();
      returnValues[1] = target.m();
      break;
    case 2:
      // Case 1's values plus half of n() and o(); the setter's case 2 subtracts the same halves,
      // so the two cases must change together.
      returnValues[0] = target.u_() + target.n() / 2;
      returnValues[1] = target.m() + target.o() / 2;
      break;
    case 3:
      returnValues[0] = target.u();
      returnValues[1] = target.v();
      break;
    case 4:
      returnValues[0] = target.w();
      returnType = 1;
      break;
    case 5:
      returnValues[0] = target.x().L;
      returnType = 1;
      break;
    case 6:
      returnValues[0] = target.x().I;
      returnValues[1] = target.x().J;
      returnValues[2] = target.x().K;
      returnType = 3;
      break;
    case 7:
      // 1 is the centre alignment
      returnValues[0] = target.b(1);
      returnValues[1] = target.c(1);
      break;
    default:
      assert false;
      // -1 reports an unknown type when assertions are disabled.
      returnType = -1;
      break;
    }
    return returnType;
  }

  @Override
  public void b(b_2 target, int tweenType, float[] newValues) {
    switch (tweenType) {
    case 1:
      target.c(newValues[0]);
      target.d(newValues[1]);
      break;
    case 2:
      target.c(newValues[0] - target.n() / 2);
      target.d(newValues[1] - target.o() / 2);
      break;
    case 3:
      target.g(newValues[0]);
      target.h(newValues[1]);
      break;
    case 4:
      target.j(newValues[0]);
      break;
    case 5: {
      com.badlogic.gdx.graphics.b_2 color = target.x();
      // Only the last component takes the new value; the other three are copied from the current
      // one.
      color.a(color.I, color.J, color.K, newValues[0]);
      target.a(color);
      break;
    }
    case 6: {
      com.badlogic.gdx.graphics.b_2 color = target.x();
      color.a(newValues[0], newValues[1], newValues[2], color.L);
      target.a(color);
      break;
    }
    case 7:
      target.a(newValues[0], newValues[1], 1);
      break;
    default:
      assert false;
      break;
    }
  }
}
