package com.fennonor.pokertv.table;

import java.util.Comparator;

class StackPositionComparator
        implements Comparator
{

    StackPositionComparator(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Orders stacks by getY() ascending, comparing floats exactly with no truncation.
     */
    public int compareByY(ChipStack chipstack, ChipStack chipstack1)
    {
        float f = chipstack.getY() - chipstack1.getY();
        return f > 0.0F ? 1 : f < 0.0F ? -1 : 0;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByY((ChipStack)obj, (ChipStack)obj1);
    }

    final ChipPile owner;
}
