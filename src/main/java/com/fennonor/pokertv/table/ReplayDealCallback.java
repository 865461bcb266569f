package com.fennonor.pokertv.table;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

class ReplayDealCallback
        implements TweenCallback
{

    ReplayDealCallback(ChipPile chippile, long l)
    {
        owner = chippile;
        delay = l;
    }

    /**
     * Passes true to force a rebuild for delay, whatever the current total is.
     */
    @Override
    public void onEvent(int i, BaseTween source)
    {
        owner.showAmount(delay, true, false);
        Tween tweenobject = Tween.to(owner, 5, 0.2F).target(1.0F);
        ChipPile.callRunTween(owner, tweenobject);
    }

    final ChipPile owner;
    final long delay;
}
