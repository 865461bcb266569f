package com.fennonor.pokertv.table;

import b.a.a_2;
import b.a.d;
import b.a.h;
import com.fennonor.pokertv.hand.GameUtils;
import java.util.Map;

class FlipShowHandler
        implements h
{

    FlipShowHandler(ChipPile chippile, h handler)
    {
        owner = chippile;
        next = handler;
    }

    /**
     * Sends unlock true with no cb, so AnimationEndHandler clears animating and starts a delayed
     * deal.
     */
    @Override
    public void a(int i, a_2 source)
    {
        Map map = (Map)source.f();
        d tweenobject = d.a((ChipStackActor)map.get("obj"), 1, 0.6F).a(((Float)map.get("x")).floatValue(), ((Float)map.get("y")).floatValue());
        ((d)((d)tweenobject.a(GameUtils.toMap("unlock", Boolean.valueOf(true)))).a(next)).a(8);
        ChipPile.callRunTween(owner, tweenobject);
    }

    final ChipPile owner;
    final h next;
}
