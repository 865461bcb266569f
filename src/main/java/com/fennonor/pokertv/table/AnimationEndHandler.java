package com.fennonor.pokertv.table;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.fennonor.pokertv.message.Callback;
import java.util.Map;

class AnimationEndHandler
        implements TweenCallback
{

    AnimationEndHandler(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Only an end with unlock true clears animating, but arrangeStacks runs either way. With no
     * cb, an unlocking end fades the pile to the current total.
     */
    @Override
    public void onEvent(int type, BaseTween source)
    {
        Map map = (Map)source.getUserData();
        boolean unlock = ((Boolean)map.get("unlock")).booleanValue();
        if(unlock)
        owner.animating = false;
        owner.arrangeStacks();
        Callback callback = (Callback)map.get("cb");
        if(callback != null)
        callback.onResult(map.get("param"));
        else
        if(unlock)
        ChipPile.callFadeToAmount(owner, owner.getTotalAmount());
    }

    final ChipPile owner;
}
