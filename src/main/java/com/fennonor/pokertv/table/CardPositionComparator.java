package com.fennonor.pokertv.table;

import java.util.Comparator;

class CardPositionComparator
        implements Comparator
{

    CardPositionComparator(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Orders chips by m() ascending. reorderChips handles them in this order.
     */
    public int compareCards(ChipStackActor chipstackactor, ChipStackActor chipstackactor1)
    {
        float f = chipstackactor.getY() - chipstackactor1.getY();
        return f > 0.0F ? 1 : f < 0.0F ? -1 : 0;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareCards((ChipStackActor)obj, (ChipStackActor)obj1);
    }

    final ChipPile owner;
}
