package com.fennonor.pokertv.table;

import b.a.a_2;
import b.a.h;
import com.fennonor.pokertv.message.Callback;
import java.util.Map;

class AnimationEndHandler
        implements h
{

    AnimationEndHandler(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Only an end with unlock true clears animating, but arrangeStacks runs either way. With no
     * cb, an unlocking end schedules a delayed deal of the current total.
     */
    @Override
    public void a(int i, a_2 source)
    {
        Map map = (Map)source.f();
        boolean flag = ((Boolean)map.get("unlock")).booleanValue();
        if(flag)
        owner.animating = false;
        owner.arrangeStacks();
        Callback callback = (Callback)map.get("cb");
        if(callback != null)
        callback.onResult(map.get("param"));
        else
        if(flag)
        ChipPile.callStartDelayedDeal(owner, owner.getTotalDelay());
    }

    final ChipPile owner;
}
