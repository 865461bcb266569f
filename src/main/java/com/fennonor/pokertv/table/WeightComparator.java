package com.fennonor.pokertv.table;

import java.util.Comparator;

class WeightComparator
        implements Comparator
{

    WeightComparator(ChipPile chippile)
    {
        owner = chippile;
    }

    /**
     * Orders by ascending weight, so directions 5 and 6 (weight 0.8) come before directions 1 to 4
     * (weight 1.0).
     */
    public int compareByWeight(DirectionWeight directionweight, DirectionWeight directionweight1)
    {
        float f = directionweight.weight - directionweight1.weight;
        return f > 0.0F ? 1 : f < 0.0F ? -1 : 0;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByWeight((DirectionWeight)obj, (DirectionWeight)obj1);
    }

    final ChipPile owner;
}
