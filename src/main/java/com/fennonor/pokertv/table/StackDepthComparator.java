/*
 * placeStack sorts stacks by depth, lowest first. Equal depths compare as 0, so the stable
 * Collections.sort keeps them in insertion order.
 */
package com.fennonor.pokertv.table;

import java.util.Comparator;

class StackDepthComparator
        implements Comparator
{

    StackDepthComparator(ChipPile pile)
    {
        owner = pile;
    }

    public int compareByDepth(ChipStack first, ChipStack second)
    {
        float f = first.depth - second.depth;
        return f > 0.0F ? 1 : f < 0.0F ? -1 : 0;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByDepth((ChipStack)o1, (ChipStack)o2);
    }

    final ChipPile owner;
}
