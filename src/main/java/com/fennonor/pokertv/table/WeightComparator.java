/*
 * getFreeSlots sorts ascending, so directions 5 and 6 (weight 0.8) come before 1 to 4 (weight
 * 1.0). Ties keep their direction order, so when slot 5 is free, tryStackOnto takes it.
 */
package com.fennonor.pokertv.table;

import java.util.Comparator;

class WeightComparator
        implements Comparator
{

    WeightComparator(ChipPile pile)
    {
        owner = pile;
    }

    public int compareByWeight(DirectionWeight first, DirectionWeight second)
    {
        float f = first.weight - second.weight;
        return f > 0.0F ? 1 : f < 0.0F ? -1 : 0;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByWeight((DirectionWeight)o1, (DirectionWeight)o2);
    }

    final ChipPile owner;
}
