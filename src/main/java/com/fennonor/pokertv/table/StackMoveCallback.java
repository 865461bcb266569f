package com.fennonor.pokertv.table;

import b.a.a_2;
import b.a.h;

class StackMoveCallback
        implements h
{

    StackMoveCallback(ChipPile chippile, ChipStack chipstack, boolean flag)
    {
        owner = chippile;
        stack = chipstack;
        reverse = flag;
    }

    /**
     * relocateStack receives the inverse of reverse as its flag.
     */
    @Override
    public void a(int i, a_2 source)
    {
        ChipPile.callRelocateStack(owner, stack, !reverse);
    }

    final ChipPile owner;
    final ChipStack stack;
    final boolean reverse;
}
