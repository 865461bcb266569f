/*
 * Pairs a free slot direction, 1 to 6, with its sort weight.
 */
package com.fennonor.pokertv.table;

final class DirectionWeight
{

    int direction;
    float weight;

    public DirectionWeight(int i, float f)
    {
        direction = i;
        weight = f;
    }
}
