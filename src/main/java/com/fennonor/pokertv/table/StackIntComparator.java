/*
 * findStackWithRoom sorts the stacks that fit with this and takes the first, so the fitting stack
 * with the lowest y is chosen.
 */
package com.fennonor.pokertv.table;

import java.util.Comparator;

class StackIntComparator
        implements Comparator
{

    StackIntComparator(ChipPile pile)
    {
        owner = pile;
    }

    /**
     * Orders by getY() ascending, comparing floats exactly.
     */
    public int compareByY(ChipStack first, ChipStack second)
    {
        // Float.compare gives a consistent order even for NaN and separates -0.0 from 0.0.
        return Float.compare(first.getY(), second.getY());
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        return compareByY((ChipStack)o1, (ChipStack)o2);
    }

    final ChipPile owner;
}
