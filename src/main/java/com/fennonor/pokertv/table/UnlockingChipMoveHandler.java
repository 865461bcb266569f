/*
 * Reacts to a fired tween by moving the chip named in that tween's user data to its stored x and y
 * over 0.6 seconds. The new tween is tagged for unlocking, calls next once it completes, and is
 * run through the owning pile.
 */
package com.fennonor.pokertv.table;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.fennonor.pokertv.hand.GameUtils;
import java.util.Map;

class UnlockingChipMoveHandler
        implements TweenCallback
{

    UnlockingChipMoveHandler(ChipPile chippile, TweenCallback handler)
    {
        owner = chippile;
        next = handler;
    }

    /**
     * Sends unlock true with no cb, so AnimationEndHandler clears animating and fades the pile
     * to its total.
     */
    @Override
    public void onEvent(int type, BaseTween source)
    {
        // The source tween must carry a Map holding a ChipActor under "obj" and Floats under "x"
        // and "y". A missing "x" or "y" fails when it is unboxed.
        Map map = (Map)source.getUserData();
        Tween tween = Tween.to((ChipActor)map.get("obj"), 1, 0.6F).target(((Float)map.get("x")).floatValue(), ((Float)map.get("y")).floatValue());
        tween.setUserData(GameUtils.toMap("unlock", Boolean.valueOf(true))).setCallback(next).setCallbackTriggers(TweenCallback.COMPLETE);
        ChipPile.callRunTween(owner, tween);
    }

    final ChipPile owner;
    final TweenCallback next;
}
