/*
 * Fired by collectAll's delayed calls, it relocates one single-chip stack into the owner pile.
 * Only the first chip gets reverse true, so only that one moves with lastStack false.
 */
package com.fennonor.pokertv.table;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class StackMoveCallback
        implements TweenCallback
{

    StackMoveCallback(ChipPile pile, ChipStack movedStack, boolean reverseFlag)
    {
        owner = pile;
        stack = movedStack;
        reverse = reverseFlag;
    }

    @Override
    public void onEvent(int i, BaseTween source)
    {
        ChipPile.callRelocateStack(owner, stack, !reverse);
    }

    final ChipPile owner;
    final ChipStack stack;
    final boolean reverse;
}
