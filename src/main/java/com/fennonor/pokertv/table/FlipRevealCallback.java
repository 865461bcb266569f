package com.fennonor.pokertv.table;

import b.a.a_2;
import b.a.d;
import b.a.h;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.message.Callback;
import java.util.Map;

class FlipRevealCallback
        implements h
{

    FlipRevealCallback(ChipPile chippile, Callback callback1, Object obj, h handler)
    {
        owner = chippile;
        callback = callback1;
        param = obj;
        next = handler;
    }

    /**
     * Moves the chip to the stored x and y, then ends with unlock true along with cb and param, so
     * AnimationEndHandler runs the callback.
     */
    @Override
    public void a(int i, a_2 source)
    {
        Map map = (Map)source.f();
        d tweenobject = d.a((ChipStackActor)map.get("obj"), 1, 0.6F).a(((Float)map.get("x")).floatValue(), ((Float)map.get("y")).floatValue());
        ((d)((d)tweenobject.a(GameUtils.toMap("unlock", Boolean.valueOf(true), "cb", callback, "param", param))).a(next)).a(8);
        ChipPile.callRunTween(owner, tweenobject);
    }

    final ChipPile owner;
    final Callback callback;
    final Object param;
    final h next;
}
