package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class DealFinishCallback implements Callback
{

    DealFinishCallback(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Clears and removes the pile passed in as the result, which is not necessarily owner.
     */
    public void onDealFinished(ChipPile chippile)
    {
        chippile.clear();
        chippile.remove();
    }

    @Override
    public void onResult(Object result)
    {
        onDealFinished((ChipPile)result);
    }

    final ChipPile owner;
}
