/*
 * arrangeStacks re-adds stacks in this order, so stacks with a lower y are added to the group
 * first and the higher ones are drawn over them.
 */
package com.fennonor.pokertv.table;

import java.util.Comparator;

class StackPositionComparator
        implements Comparator
{

    StackPositionComparator(ChipPile pile)
    {
        owner = pile;
    }

    /**
     * Orders stacks by getY() ascending, comparing floats exactly with no truncation.
     */
    public int compareByY(ChipStack first, ChipStack second)
    {
        // When y is equal the result is 0, so the stable sort keeps those stacks in their depth
        // order.
        float f = first.getY() - second.getY();
        return f > 0.0F ? 1 : f < 0.0F ? -1 : 0;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByY((ChipStack)o1, (ChipStack)o2);
    }

    final ChipPile owner;
}
