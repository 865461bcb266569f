package com.fennonor.pokertv.table;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Vector2;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.screens.TableScreen;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Lays chip stacks out on a grid. Each stack has six neighbour slots, numbered 1 to 6 and paired
 * as 1/2, 3/4 and 5/6. A slot value of 0 means free, -1 means blocked, and any other value marks
 * the slot as taken.
 */
public class ChipPile extends Group {

    /**
     * Shared by every pile. It is incremented before use, so ids handed out here start at 1 and
     * never collide with the free value 0.
     */
    private static int idCounter = 0;
    boolean animating;
    /**
     * Soft references let clearTweens cancel tweens that are still running; entries that were
     * collected are skipped.
     */
    private List tweenTargets = new ArrayList();
    private List stacks = new ArrayList();
    /**
     * Passed to ChipBundle.splitAmount whenever the layout is rebuilt.
     */
    private int bigBlind = 2;
    private boolean fastMode = false;

    public ChipPile(int blind) {
        bigBlind = blind;
    }

    /**
     * Sorts a copy, so the order of stacks, which placeStack keeps by depth, is left unchanged.
     * Stacks are handled in ascending y order, and each one's chips follow it.
     */
    final void arrangeStacks() {
        List list = new ArrayList(stacks);
        Collections.sort(list, new StackPositionComparator(this));
        ChipStack chipstack;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); reorderChips(chipstack)) {
            chipstack = (ChipStack) iterator.next();
            addActor(chipstack);
        }

    }

    /**
     * Maps directions 1 to 6 onto the slot fields. Any other direction reads as 0, that is, free.
     */
    private int getSlotValue(ChipStack chipstack, int direction) {
        int value = 0;
        if (direction == 1)
            value = chipstack.slot1;
        else if (direction == 2)
            value = chipstack.slot2;
        else if (direction == 3)
            value = chipstack.slot3;
        else if (direction == 4)
            value = chipstack.slot4;
        else if (direction == 5)
            value = chipstack.slot5;
        else if (direction == 6)
            value = chipstack.slot6;
        return value;
    }

    /**
     * A stack holds at most 5 chips. A stack with 3 chips can take 2 more but not 3. Among the
     * stacks that fit, the one with the lowest y wins. Returns null when none fits or the list
     * is empty.
     */
    private ChipStack findStackWithRoom(int chipCount) {

        List list = new ArrayList();
        ChipStack chipstack;
        for (Iterator iterator = stacks.iterator(); iterator.hasNext();) {
            chipstack = (ChipStack) iterator.next();
            if (chipstack.getChips().size() + chipCount <= 5)
                list.add(chipstack);
        }

        if (list.size() > 0) {
            Collections.sort(list, new StackIntComparator(this));
            return (ChipStack) list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns null when no stack occupies that cell.
     */
    private ChipStack findStackAt(int column, int row) {
        Iterator iterator = stacks.iterator();
        ChipStack chipstack;
        while (iterator.hasNext()) {
            chipstack = (ChipStack) iterator.next();
            if (chipstack.column == column && chipstack.row == row)
                return chipstack;
        }
        return null;
    }

    /**
     * Only tweens with a non-null getTarget() are tracked for clearTweens; the others still start but
     * cannot be cancelled from here.
     */
    private void runTween(Tween tween) {
        if (tween.getTarget() != null)
            tweenTargets.add(new SoftReference(tween.getTarget()));
        tween.start(TableScreen.tweenManager);
    }

    /**
     * Sets animating. Only a tween ending with unlock true, sent through the unlocking or callback
     * handler, clears it again, and only chip 0 can get one, and only when lastStack is set.
     */
    private void animateStack(Vector2 offset, ChipStack chipstack, boolean merging, Callback callback, Object param, boolean lastStack) {
        List list = chipstack.getChips();
        animating = true;
        TweenCallback endHandler = new AnimationEndHandler(this);
        TweenCallback moveHandler = new ChipMoveHandler(this, endHandler);
        TweenCallback unlockingHandler = new UnlockingChipMoveHandler(this, endHandler);
        TweenCallback callbackHandler = new CallbackChipMoveHandler(this, callback, param, endHandler);
        int lastIndex = list.size() - 1;
        for (int j = 0; j < list.size(); j++) {
            boolean firstChip;
            float delay;
            if (j == 0)
                firstChip = true;
            else
                firstChip = false;
            // Delays are staggered so that the last chip starts first. With 4 chips, j = 0..3
            // gives 0.24, 0.16, 0.08 and 0.
            delay = 0.08F * (float) (-1 + list.size() - j);
            ChipActor chip = (ChipActor) list.get(j);
            // The y target comes from the mirrored chip lastIndex - j, so the chips swap their vertical
            // order as they move.
            ChipActor mirrorChip = (ChipActor) list.get(lastIndex - j);
            if (lastStack && firstChip) {
                if (merging && fastMode) {
                    runTween(Tween.call(unlockingHandler).delay(delay).setUserData(GameUtils.toMap("obj", chip, "x", Float.valueOf(chip.getX() + offset.x), "y", Float.valueOf(mirrorChip.getY() + offset.y))));
                    continue;
                }
                if (callback != null) {
                    runTween(Tween.call(callbackHandler).delay(delay).setUserData(GameUtils.toMap("obj", chip, "x", Float.valueOf(chip.getX() + offset.x), "y", Float.valueOf(mirrorChip.getY() + offset.y))));
                    continue;
                }
            }
            runTween(Tween.call(moveHandler).delay(delay).setUserData(GameUtils.toMap("obj", chip, "x", Float.valueOf(chip.getX() + offset.x), "y", Float.valueOf(mirrorChip.getY() + offset.y))));
        }

    }

    /**
     * Frees all six slots and clears depth, the full flag and the grid cell, so placeStack treats the
     * stack as new. id is kept.
     */
    private void resetStack(ChipStack chipstack) {
        chipstack.slot1 = 0;
        chipstack.slot2 = 0;
        chipstack.slot3 = 0;
        chipstack.slot4 = 0;
        chipstack.slot5 = 0;
        chipstack.slot6 = 0;
        chipstack.depth = 0.0F;
        chipstack.full = false;
        chipstack.column = 0;
        chipstack.row = 0;
    }

    /**
     * Directions outside 1 to 6 are ignored.
     */
    private void setSlotValue(ChipStack chipstack, int direction, int value) {
        if (direction == 1)
            chipstack.slot1 = value;
        else if (direction == 2)
            chipstack.slot2 = value;
        else if (direction == 3)
            chipstack.slot3 = value;
        else if (direction == 4)
            chipstack.slot4 = value;
        else if (direction == 5)
            chipstack.slot5 = value;
        else if (direction == 6)
            chipstack.slot6 = value;
    }

    private void relocateStack(ChipStack chipstack, boolean lastStack) {
        ChipStack target = findStackWithRoom(chipstack.getChips().size());

        Vector2 shift;

        if (target == null) {
            resetStack(chipstack);
            // The position is captured before placeStack and addActor move the stack, so the offset can
            // put the chips back where they were on screen.
            Vector2 stagePosition = chipstack.localToStageCoordinates(new Vector2());
            placeStack(chipstack);
            addActor(chipstack);
            Vector2 offset = chipstack.stageToLocalCoordinates(stagePosition);
            // The negated offset animates the shifted chips back toward the stack's new place.
            shift = new Vector2(-offset.x, -offset.y);
            for (Iterator iterator1 = chipstack.getChips().iterator(); iterator1.hasNext();) {
                ChipActor chip = (ChipActor) iterator1.next();
                chip.setPosition(chip.getX() + offset.x,
                        chip.getY() + offset.y);
            }

        } else {
            Vector2 offset = target.stageToLocalCoordinates(chipstack.localToStageCoordinates(new Vector2()));
            // The target is lowered by 8 for each chip already in target. With 3 chips that is
            // -24.
            float lift = -8F * (float) target.getChips().size();
            shift = new Vector2(-offset.x, -offset.y + lift);
            target.addChipsFrom(chipstack);
            chipstack.remove();
            for (Iterator iterator = chipstack.getChips().iterator(); iterator.hasNext();) {
                ChipActor chip = (ChipActor) iterator.next();
                chip.setPosition(offset.x, offset.y + chip.getY());
            }
        }

        animateStack(shift, chipstack, true, null, null, lastStack);
    }

    /**
     * Static bridges let the handler classes reach private members of ChipPile.
     */
    static void callFadeToAmount(ChipPile chippile, long amount) {
        chippile.fadeToAmount(amount);
    }

    static void callRunTween(ChipPile chippile, Tween tweenobject) {
        chippile.runTween(tweenobject);
    }

    static void callRelocateStack(ChipPile chippile, ChipStack chipstack, boolean lastStack) {
        chippile.relocateStack(chipstack, lastStack);
    }

    /**
     * Each bundle goes to a stack with room. A new stack gets a fresh id and is placed on the grid
     * before the bundle is added.
     */
    private void loadStacks(List bundles) {
        ChipStack chipstack;

        for (Iterator iterator = bundles.iterator(); iterator.hasNext();) {
            ChipBundle bundle = (ChipBundle) iterator.next();
            ChipStack found = findStackWithRoom(bundle.getCount());
            chipstack = found;
            if (found == null) {
                chipstack = new ChipStack();
                idCounter = 1 + idCounter;
                chipstack.id = idCounter;
                placeStack(chipstack);
            }
            chipstack.addBundle(bundle);
        }

    }

    /**
     * Takes the first free slot of chipstack in weight order, so directions 5 and 6 come before 1
     * to 4. Both stacks record each other's id in the matching opposite slots.
     */
    private boolean tryStackOnto(ChipStack chipstack, ChipStack newStack) {
        if (chipstack.full) {
            return false;
        }
        List freeSlots = getFreeSlots(chipstack);
        if (freeSlots.size() > 0) {
            int direction = ((DirectionWeight) freeSlots.get(0)).direction;
            int neighbour[] = getNeighbourSlots(direction, chipstack.column, chipstack.row);
            newStack.row = neighbour[2];
            newStack.column = neighbour[1];
            int opposite = neighbour[0];
            // Row 0 stacks get slots 1 and 3 blocked, because those directions decrease the row.
            if (newStack.row == 0)
                blockSlots(newStack);
            // Depth grows by 0.8 when the opposite direction is 5 or 6, and by 1.0 otherwise.
            if (opposite > 4)
                newStack.depth = 0.8F + chipstack.depth;
            else
                newStack.depth = 1.0F + chipstack.depth;
            setSlotValue(newStack, opposite, chipstack.id);
            setSlotValue(chipstack, direction, newStack.id);
            // Taking the last free slot marks the stack full, and later calls reject it straight
            // away.
            if (freeSlots.size() == 1)
                chipstack.full = true;
            // Links the new stack to any other stacks that already sit next to it.
            claimNeighbours(newStack);
            return true;
        } else {
            return false;
        }
    }

    // Returns the opposite direction (pairs 1/2, 3/4, 5/6) and the neighbour's column and row.
    private int[] getNeighbourSlots(int direction, int fromColumn, int row) {
        int opposite;

        if (direction % 2 == 0) {
            opposite = direction - 1;
        } else {
            opposite = direction + 1;
        }

        int column;
        if (direction == 2) {
            column = fromColumn + 1;
            row++;
        } else if (direction == 4) {
            column = fromColumn - 1;
            row++;
        } else if (direction == 6) {
            // Directions 5 and 6 move two columns within the same row, because getStackPosition
            // halves the column.
            column = fromColumn - 2;
        } else if (direction == 1) {
            column = fromColumn - 1;
            row--;
        } else if (direction == 3) {
            column = fromColumn + 1;
            row--;
        } else if (direction == 5) {
            column = fromColumn + 2;
        } else {
            // Any direction outside 1 to 6 yields cell (0, 0).
            column = 0;
            row = 0;
        }

        return (new int[]{
                opposite, column, row
        });
    }

    /**
     * If the total is at most amount, the pile is cleared now. Otherwise the pile fades to the remainder.
     * For example, a total of 500 with amount = 200 gives fadeToAmount(300).
     */
    private void finishOrWait(long amount) {
        long remaining = getTotalAmount() - amount;
        if (remaining <= 0L)
            clear();
        else
            fadeToAmount(remaining);
    }

    /**
     * -1 is neither free (0) nor an id handed out here, so directions 1 and 3 are never taken from
     * this stack. This keeps rows at 0 or above.
     */
    private void blockSlots(ChipStack chipstack) {
        chipstack.slot1 = -1;
        chipstack.slot3 = -1;
    }

    /**
     * fastMode is reset here. ReplayDealCallback shows amount once this fade-out completes.
     */
    private void fadeToAmount(long amount) {
        fastMode = false;
        runTween(Tween.to(this, 5, 0.2F).target(0.0F).setCallback(new ReplayDealCallback(this, amount)).setCallbackTriggers(TweenCallback.COMPLETE));
    }

    /**
     * The first stack goes to cell (0, 0). Later stacks attach to the first stack, in depth order,
     * that accepts them. If none accepts, the new stack is not added to stacks.
     */
    private void placeStack(ChipStack chipstack) {
        int count = stacks.size();
        if (count != 0) {
            for (int j = 0; j < count; j++)
                if (tryStackOnto((ChipStack) stacks.get(j), chipstack)) {
                    stacks.add(chipstack);
                    Vector2 position = getStackPosition(chipstack);
                    chipstack.setPosition(position.x, position.y);
                    break;
                }

        } else {
            stacks.add(chipstack);
            blockSlots(chipstack);
            Vector2 position = getStackPosition(chipstack);
            chipstack.setPosition(position.x, position.y);
        }
        // Stable ascending sort by depth, so the next placeStack tries shallower stacks first.
        Collections.sort(stacks, new StackDepthComparator(this));
    }

    /**
     * Each row is 49 apart and each column 24.5 apart. Column 3, row 2 gives (73.5, 98).
     */
    private Vector2 getStackPosition(ChipStack chipstack) {
        return new Vector2((float) chipstack.column / 2.0F * 49.0F, (float) chipstack.row * 49.0F);
    }

    /**
     * Weight 1.0 applies to directions 1 to 4 and 0.8 to 5 and 6. The stable ascending sort yields
     * the order 5, 6, 1, 2, 3, 4 when all slots are free.
     */
    private List getFreeSlots(ChipStack chipstack) {
        List list = new ArrayList();
        for (int i = 1; i < 7; i++)
            if (getSlotValue(chipstack, i) == 0)
                list.add(new DirectionWeight(i, ((float) i <= 4F) ? 1.0F : 0.8F));

        Collections.sort(list, new WeightComparator(this));
        return list;
    }

    /**
     * For every free slot whose neighbouring cell is already occupied, both sides get a non-zero
     * value, so the slot is no longer free.
     */
    private void claimNeighbours(ChipStack chipstack) {
        for (int direction = 1; direction < 7; direction++)
            if (getSlotValue(chipstack, direction) == 0) {
                int neighbour[] = getNeighbourSlots(direction, chipstack.column, chipstack.row);
                ChipStack neighbourStack = findStackAt(neighbour[1], neighbour[2]);
                if (neighbourStack != null) {
                    setSlotValue(neighbourStack, neighbour[0], chipstack.id);
                    setSlotValue(chipstack, direction, chipstack.id);
                }
            }

    }

    private void reorderChips(ChipStack chipstack) {

        List list = new ArrayList(chipstack.getChips());
        Collections.sort(list, new ChipYComparator(this));
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            ChipActor chip = (ChipActor) iterator.next();
            // The parent is captured before remove() is called, and it is used again afterwards.
            Group parent = chip.getParent();
            chip.remove();
            parent.addActor(chip);
        }

    }

    /**
     * Sum of getTotalCost over all stacks. Returns 0 when the pile is empty.
     */
    public long getTotalAmount() {
        long total = 0L;
        for (Iterator iterator = stacks.iterator(); iterator.hasNext(); ) {
            ChipStack chipstack = (ChipStack) iterator.next();
            total = total + chipstack.getTotalCost();
        }

        return total;
    }

    /**
     * While animating, the layout is left alone. Otherwise it is rebuilt when forced or when l
     * differs from the current total. Always returns the chip count across all stacks.
     */
    public int showAmount(long amount, boolean force, boolean unused) {
        int chipCount = 0;

        if (!animating) {
            if (force || amount != getTotalAmount()) {
                clearTweens();
                setupLayout(amount);
            }
            arrangeStacks();
        }

        for (Iterator iterator = stacks.iterator(); iterator.hasNext(); ) {
            ChipStack chipstack = (ChipStack) iterator.next();
            chipCount += chipstack.getChips().size();
        }

        return chipCount;
    }

    public void setupLayout(long amount) {
        List bundles = ChipBundle.splitAmount(amount, bigBlind);
        // Clears the current stacks first, so the new bundles never land in old ones.
        clear();
        loadStacks(bundles);
    }

    /**
     * A temporary pile holding amount is shown at position and then merged into this pile. mergeInto
     * empties it.
     */
    public void addAmountFrom(Group parent, int amount, Vector2 position) {
        ChipPile pile = new ChipPile(bigBlind);
        pile.showAmount(amount, false, false);
        pile.setPosition(position.x, position.y);
        parent.addActor(pile);
        pile.mergeInto(this, false);
    }

    public void transferTo(Group parent, long amount, Vector2 target) {
        ChipPile pile = new ChipPile(bigBlind);
        pile.showAmount(amount, false, false);
        pile.setPosition(getX(), getY());
        parent.addActor(pile);
        Vector2 stagePosition = parent.localToStageCoordinates(target);


        target = pile.stageToLocalCoordinates(stagePosition);

        TransferFinishCallback finishCallback = new TransferFinishCallback(this);
        int count = pile.stacks.size();
        for (int j = 0; j < count; j++) {
            // Stacks are popped from the end. Only the last one popped gets finishCallback, which
            // clears the temporary pile once its move ends.
            ChipStack chipstack = (ChipStack) pile.stacks.remove(-1 + pile.stacks.size());
            if (pile.stacks.size() == 0)
                pile.animateStack(target, chipstack, false, finishCallback, pile, true);
            else
                pile.animateStack(target, chipstack, false, null, null, false);
        }

        // Takes amount from this pile's own total.
        finishOrWait(amount);
    }

    /**
     * Sets fastMode on the target pile, not on this one. stacks is cleared only after the loop, so
     * the iteration is not disturbed. Only the last stack moved gets the flag, so in fast mode one
     * end clears animating.
     */
    public void mergeInto(ChipPile target, boolean fast) {
        target.fastMode = fast;
        int remaining = stacks.size();
        for (Iterator iterator = stacks.iterator(); iterator.hasNext(); ) {
            ChipStack chipstack = (ChipStack) iterator.next();
            target.relocateStack(chipstack, --remaining == 0);
        }
        stacks.clear();
        remove();
    }

    /**
     * remaining starts as the total of all piles. Each pass moves one chip off every non-empty stack and
     * subtracts that chip's getCost, until remaining reaches 0 or below.
     */
    public void collectAll(List piles, boolean fast) {
        fastMode = fast;
        animating = true;
        int step = piles.size();
        long remaining = 0L;
        for (Iterator iterator = piles.iterator(); iterator.hasNext();) {
            ChipPile pile = (ChipPile) iterator.next();
            remaining += pile.getTotalAmount();
        }
        boolean moved = false;
        do {
            for (Iterator iterator1 = piles.iterator(); iterator1.hasNext();) {
                ChipPile pile = (ChipPile) iterator1.next();
                pile.clearTweens();
                if (pile.getTotalAmount() > 0L) {
                    for (Iterator iterator2 = pile.stacks.iterator(); iterator2.hasNext();) {
                        ChipStack chipstack = (ChipStack) iterator2.next();
                        if (chipstack.getChips().size() > 0) {
                            ChipActor chip = (ChipActor) chipstack.getChips().remove(0);
                            remaining -= chip.getCost();
                            Vector2 position = stageToLocalCoordinates(chip.localToStageCoordinates(new Vector2()));
                            ChipStack single = new ChipStack();
                            single.setPosition(position.x, position.y);
                            idCounter = 1 + idCounter;
                            single.id = idCounter;
                            single.addChip(chip);
                            addActor(single);
                            // Only the first chip moved receives true. The delay 0.08 × step shrinks
                            // by one step each pass.
                            runTween(Tween.call(new StackMoveCallback(this, single, !moved)).delay(0.08F * (float) step));
                            moved = true;
                        }
                    }
                }
            }

            // step stops at 0, so later passes have no delay.
            if (--step < 0)
                step = 0;
        } while (remaining > 0L);
        for (Iterator iterator3 = piles.iterator(); iterator3.hasNext();) {
            ChipPile pile = (ChipPile) iterator3.next();
            pile.clear();
            pile.remove();
        }
    }

    /**
     * Empties every stack, calling remove() on each chip and then on the stack itself. A null chip
     * ends that stack's loop early.
     */
    @Override
    public void clear() {
        for (Iterator iterator = stacks.iterator(); iterator.hasNext(); ) {
            ChipStack chipstack = (ChipStack) iterator.next();
            for (; chipstack.getChips().size() > 0; ) {
                ChipActor chip = (ChipActor) chipstack.getChips().remove(0);
                if (chip == null) {
                    break;
                }
                chip.remove();
            }
            chipstack.remove();
        }
        stacks.clear();
    }

    /**
     * tweenTargets is always emptied, including entries whose target was already collected.
     */
    public void clearTweens() {
        SoftReference reference;
        for (Iterator iterator = tweenTargets.iterator(); iterator.hasNext();) {
            reference = (SoftReference) iterator.next();
            if (reference.get() != null) {
                TableScreen.tweenManager.killTarget(reference.get());
            }
        }
        tweenTargets.clear();
    }
}
