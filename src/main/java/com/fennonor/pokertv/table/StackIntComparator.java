package com.fennonor.pokertv.table;

import java.util.Comparator;

class StackIntComparator
        implements Comparator
{

    StackIntComparator(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Orders by getY() ascending, comparing floats exactly.
     */
    public int compareByY(ChipStack chipstack, ChipStack chipstack1)
    {
        return Float.compare(chipstack.getY(), chipstack1.getY());
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByY((ChipStack)obj, (ChipStack)obj1);
    }

    final ChipPile owner;
}
