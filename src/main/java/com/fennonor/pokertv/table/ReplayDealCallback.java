/*
 * Runs once a pile's fade-out completes. It forces the pile to show the stored delay value as its
 * amount, which rebuilds the layout unless the pile is animating, then tweens it back in.
 */
package com.fennonor.pokertv.table;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

class ReplayDealCallback
        implements TweenCallback
{

    ReplayDealCallback(ChipPile pile, long replayDelay)
    {
        owner = pile;
        delay = replayDelay;
    }

    @Override
    public void onEvent(int i, BaseTween source)
    {
        owner.showAmount(delay, true, false);
        Tween tween = Tween.to(owner, 5, 0.2F).target(1.0F);
        ChipPile.callRunTween(owner, tween);
    }

    final ChipPile owner;
    final long delay;
}
