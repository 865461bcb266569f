package com.fennonor.pokertv.table;

import java.util.Comparator;

class StackDepthComparator
        implements Comparator
{

    StackDepthComparator(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Orders by ascending speed, so shallower stacks are tried first when placing.
     */
    public int compareByDepth(ChipStack chipstack, ChipStack chipstack1)
    {
        float f = chipstack.depth - chipstack1.depth;
        return f > 0.0F ? 1 : f < 0.0F ? -1 : 0;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByDepth((ChipStack)obj, (ChipStack)obj1);
    }

    final ChipPile owner;
}
