package com.fennonor.pokertv.table;

import b.a.a_2;
import b.a.d;
import b.a.h;

class ReplayDealCallback
        implements h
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
    public void a(int i, a_2 source)
    {
        owner.dealCards(delay, true, false);
        d tweenobject = d.a(owner, 5, 0.2F).c(1.0F);
        ChipPile.callRunTween(owner, tweenobject);
    }

    final ChipPile owner;
    final long delay;
}
