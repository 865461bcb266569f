/*
 * Comparator that orders ChipActors by their y position for the owning ChipPile.
 */
package com.fennonor.pokertv.table;

import java.util.Comparator;

class ChipYComparator
        implements Comparator
{

    ChipYComparator(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Orders chips by getY() ascending. reorderChips handles them in this order.
     */
    public int compareChips(ChipActor chip1, ChipActor chip2)
    {
        float dy = chip1.getY() - chip2.getY();
        // The sign of dy is mapped to 1, -1 or 0. For example, y 12.5 against 10 gives dy 2.5 and
        // returns 1.
        return dy > 0.0F ? 1 : dy < 0.0F ? -1 : 0;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        // Arguments that are not ChipActors fail the cast.
        return compareChips((ChipActor)o1, (ChipActor)o2);
    }

    final ChipPile owner;
}
