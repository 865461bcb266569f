package com.fennonor.pokertv.table;

import com.fennonor.pokertv.message.Callback;

class TransferFinishCallback implements Callback
{

    TransferFinishCallback(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Clears and removes the pile passed in as the result, which is not necessarily owner.
     */
    public void onTransferFinished(ChipPile chippile)
    {
        chippile.clear();
        chippile.remove();
    }

    @Override
    public void onResult(Object result)
    {
        onTransferFinished((ChipPile)result);
    }

    final ChipPile owner;
}
