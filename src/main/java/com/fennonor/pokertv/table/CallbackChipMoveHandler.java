/*
 * Second step of the chip move that carries a callback. When the delayed call fires, it tweens the
 * chip in obj to the stored x and y over 0.6 seconds, and hands cb and param on to next, which
 * ChipPile sets to an AnimationEndHandler.
 */
package com.fennonor.pokertv.table;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.message.Callback;
import java.util.Map;

class CallbackChipMoveHandler
        implements TweenCallback
{

    CallbackChipMoveHandler(ChipPile chippile, Callback cb, Object value, TweenCallback handler)
    {
        owner = chippile;
        callback = cb;
        param = value;
        next = handler;
    }

    @Override
    public void onEvent(int type, BaseTween source)
    {
        Map map = (Map)source.getUserData();
        Tween tween = Tween.to((ChipActor)map.get("obj"), 1, 0.6F).target(((Float)map.get("x")).floatValue(), ((Float)map.get("y")).floatValue());
        // With unlock true, the end handler clears animating, and because cb is set it calls cb
        // with param instead of fading the pile.
        tween.setUserData(GameUtils.toMap("unlock", Boolean.valueOf(true), "cb", callback, "param", param)).setCallback(next).setCallbackTriggers(TweenCallback.COMPLETE);
        ChipPile.callRunTween(owner, tween);
    }

    final ChipPile owner;
    final Callback callback;
    final Object param;
    final TweenCallback next;
}
