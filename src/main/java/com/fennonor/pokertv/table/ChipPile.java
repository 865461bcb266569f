package com.fennonor.pokertv.table;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
    private List pendingTweens = new ArrayList();
    private List stacks = new ArrayList();
    /**
     * Passed to ChipBundle.splitAmount whenever the layout is rebuilt.
     */
    private int bigBlind = 2;
    private boolean fastMode = false;

    public ChipPile(int i) {
        bigBlind = i;
    }

    /**
     * Sorts a copy, so the order of stacks, which placeStack keeps by depth, is left unchanged.
     * Stacks are handled in ascending m() order, and each one's chips follow it.
     */
    final void arrangeStacks() {
        List list = new ArrayList(stacks);
        Collections.sort(list, new StackPositionComparator(this));
        ChipStack chipstack;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); reorderChips(chipstack)) {
            chipstack = (ChipStack) iterator.next();
            addActor((Actor) chipstack);
        }

    }

    /**
     * Maps directions 1 to 6 onto the slot fields. Any other direction reads as 0, that is, free.
     */
    private int getSlotValue(ChipStack chipstack, int i) {
        int j = 0;
        if (i == 1)
            j = chipstack.slot1;
        else if (i == 2)
            j = chipstack.slot2;
        else if (i == 3)
            j = chipstack.slot3;
        else if (i == 4)
            j = chipstack.slot4;
        else if (i == 5)
            j = chipstack.slot5;
        else if (i == 6)
            j = chipstack.slot6;
        return j;
    }

    /**
     * A stack holds at most 5 chips. A stack with 3 chips can take 2 more but not 3. Among the
     * stacks that fit, the one with the lowest m() wins. Returns null when none fits or the list
     * is empty.
     */
    private ChipStack findStackWithRoom(int i) {

        List list = new ArrayList();
        ChipStack chipstack;
        for (Iterator iterator = stacks.iterator(); iterator.hasNext();) {
            chipstack = (ChipStack) iterator.next();
            if (chipstack.getChips().size() + i <= 5)
                list.add(chipstack);
        }

        if (list.size() > 0) {
            Collections.sort(list, new StackIntComparator(this));
            ChipStack chipstack1 = (ChipStack) list.get(0);
            return chipstack1;
        } else {
            ChipStack chipstack2 = null;
            return chipstack2;
        }
    }

    /**
     * Returns null when no stack occupies that cell.
     */
    private ChipStack findStackAt(int i, int j) {
        Iterator iterator = stacks.iterator();
        ChipStack chipstack;
        while (iterator.hasNext()) {
            chipstack = (ChipStack) iterator.next();
            if (chipstack.column == i && chipstack.row == j)
                return chipstack;
        }
        chipstack = null;
        return chipstack;
    }

    /**
     * Only tweens with a non-null l() are tracked for clearTweens; the others still start but
     * cannot be cancelled from here.
     */
    private void runTween(Tween tweenobject) {
        if (tweenobject.getTarget() != null)
            pendingTweens.add(new SoftReference(tweenobject.getTarget()));
        tweenobject.start(TableScreen.registry);
    }

    /**
     * Sets animating. Only a tween ending with unlock true, sent through the show or reveal
     * handler, clears it again, and only chip 0 can get one, and only when flag1 is set.
     */
    private void animateStack(Vector2 vector2, ChipStack chipstack, boolean flag, Callback callback, Object obj, boolean flag1) {
        List list = chipstack.getChips();
        animating = true;
        TweenCallback endHandler = new AnimationEndHandler(this);
        TweenCallback hideHandler = new FlipHideHandler(this, endHandler);
        TweenCallback showHandler = new FlipShowHandler(this, endHandler);
        TweenCallback revealHandler = new FlipRevealCallback(this, callback, obj, endHandler);
        int i = list.size() - 1;
        for (int j = 0; j < list.size(); j++) {
            boolean flag2;
            float f1;
            if (j == 0)
                flag2 = true;
            else
                flag2 = false;
            // Delays are staggered so that the last chip starts first. With 4 chips, j = 0..3
            // gives 0.24, 0.16, 0.08 and 0.
            f1 = 0.08F * (float) (-1 + list.size() - j);
            ChipStackActor chipstackactor = (ChipStackActor) list.get(j);
            // The y target comes from the mirrored chip i - j, so the chips swap their vertical
            // order as they move.
            ChipStackActor chipstackactor1 = (ChipStackActor) list.get(i - j);
            if (flag1 && flag2) {
                if (flag && fastMode) {
                    Tween tweenobject2 = (Tween) ((Tween) Tween.call(showHandler).delay(f1)).setUserData(GameUtils.toMap("obj", chipstackactor, "x", Float.valueOf(chipstackactor.getX() + vector2.x), "y", Float.valueOf(chipstackactor1.getY() + vector2.y)));
                    runTween(tweenobject2);
                    continue;
                }
                if (callback != null) {
                    Tween tweenobject1 = (Tween) ((Tween) Tween.call(revealHandler).delay(f1)).setUserData(GameUtils.toMap("obj", chipstackactor, "x", Float.valueOf(chipstackactor.getX() + vector2.x), "y", Float.valueOf(chipstackactor1.getY() + vector2.y)));
                    runTween(tweenobject1);
                    continue;
                }
            }
            Tween tweenobject = (Tween) ((Tween) Tween.call(hideHandler).delay(f1)).setUserData(GameUtils.toMap("obj", chipstackactor, "x", Float.valueOf(chipstackactor.getX() + vector2.x), "y", Float.valueOf(chipstackactor1.getY() + vector2.y)));
            runTween(tweenobject);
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
    private void setSlotValue(ChipStack chipstack, int i, int j) {
        if (i == 1)
            chipstack.slot1 = j;
        else if (i == 2)
            chipstack.slot2 = j;
        else if (i == 3)
            chipstack.slot3 = j;
        else if (i == 4)
            chipstack.slot4 = j;
        else if (i == 5)
            chipstack.slot5 = j;
        else if (i == 6)
            chipstack.slot6 = j;
    }

    private void relocateStack(ChipStack chipstack, boolean flag) {
        ChipStack chipstack1 = findStackWithRoom(chipstack.getChips().size());

        Vector2 vector2;

        if (chipstack1 == null) {
            resetStack(chipstack);
            // The position is captured before placeStack and b move the stack, so the offset can
            // put the chips back where they were on screen.
            Vector2 stagePosition = chipstack.localToStageCoordinates(new Vector2());
            placeStack(chipstack);
            addActor((Actor) chipstack);
            Vector2 offset = chipstack.stageToLocalCoordinates(stagePosition);
            // The negated offset animates the shifted chips back toward the stack's new place.
            vector2 = new Vector2(-offset.x, -offset.y);
            for (Iterator iterator1 = chipstack.getChips().iterator(); iterator1.hasNext();) {
                ChipStackActor chipstackactor1 = (ChipStackActor) iterator1.next();
                chipstackactor1.setPosition(chipstackactor1.getX() + offset.x,
                        chipstackactor1.getY() + offset.y);
            }

        } else {
            Vector2 offset = chipstack1.stageToLocalCoordinates(chipstack.localToStageCoordinates(new Vector2()));
            // The target is lowered by 8 for each chip already in chipstack1. With 3 chips that is
            // -24.
            float f = -8F * (float) chipstack1.getChips().size();
            vector2 = new Vector2(-offset.x, -offset.y + f);
            chipstack1.addChipsFrom(chipstack);
            chipstack.remove();
            for (Iterator iterator = chipstack.getChips().iterator(); iterator.hasNext();) {
                ChipStackActor chipstackactor = (ChipStackActor) iterator.next();
                chipstackactor.setPosition(offset.x, offset.y + chipstackactor.getY());
            }
        }

        animateStack(vector2, chipstack, true, null, null, flag);
    }

    /**
     * Static bridges let the handler classes reach private members of ChipPile.
     */
    static void callStartDelayedDeal(ChipPile chippile, long l) {
        chippile.startDelayedDeal(l);
    }

    static void callRunTween(ChipPile chippile, Tween tweenobject) {
        chippile.runTween(tweenobject);
    }

    static void callRelocateStack(ChipPile chippile, ChipStack chipstack, boolean flag) {
        chippile.relocateStack(chipstack, flag);
    }

    /**
     * Each bundle goes to a stack with room. A new stack gets a fresh id and is placed on the grid
     * before the bundle is added.
     */
    private void loadStacks(List list) {
        ChipStack chipstack;

        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            ChipBundle chipbundle = (ChipBundle) iterator.next();
            ChipStack chipstack1 = findStackWithRoom(chipbundle.getCount());
            chipstack = chipstack1;
            if (chipstack1 == null) {
                chipstack = new ChipStack();
                idCounter = 1 + idCounter;
                chipstack.id = idCounter;
                placeStack(chipstack);
            }
            chipstack.addBundle(chipbundle);
        }

    }

    /**
     * Takes the first free slot of chipstack in weight order, so directions 5 and 6 come before 1
     * to 4. Both stacks record each other's id in the matching opposite slots.
     */
    private boolean tryStackOnto(ChipStack chipstack, ChipStack chipstack1) {
        if (chipstack.full) {
            return false;
        }
        List list = getFreeSlots(chipstack);
        if (list.size() > 0) {
            int i = ((DirectionWeight) list.get(0)).direction;
            int ai[] = getNeighbourSlots(i, chipstack.column, chipstack.row);
            chipstack1.row = ai[2];
            chipstack1.column = ai[1];
            int j = ai[0];
            // Row 0 stacks get slots 1 and 3 blocked, because those directions decrease the row.
            if (chipstack1.row == 0)
                blockSlots(chipstack1);
            // Depth grows by 0.8 when the opposite direction is 5 or 6, and by 1.0 otherwise.
            if (j > 4)
                chipstack1.depth = 0.8F + chipstack.depth;
            else
                chipstack1.depth = 1.0F + chipstack.depth;
            setSlotValue(chipstack1, j, chipstack.id);
            setSlotValue(chipstack, i, chipstack1.id);
            // Taking the last free slot marks the stack full, and later calls reject it straight
            // away.
            if (list.size() == 1)
                chipstack.full = true;
            // Links the new stack to any other stacks that already sit next to it.
            claimNeighbours(chipstack1);
            return true;
        } else {
            return false;
        }
    }

    // Returns the opposite direction (pairs 1/2, 3/4, 5/6) and the neighbour's column and row.
    private int[] getNeighbourSlots(int i, int j, int k) {
        int l;

        if (i % 2 == 0) {
            l = i - 1;
        } else {
            l = i + 1;
        }

        int column;
        if (i == 2) {
            column = j + 1;
            k++;
        } else if (i == 4) {
            column = j - 1;
            k++;
        } else if (i == 6) {
            // Directions 5 and 6 move two columns within the same row, because getStackPosition
            // halves the column.
            column = j - 2;
        } else if (i == 1) {
            column = j - 1;
            k--;
        } else if (i == 3) {
            column = j + 1;
            k--;
        } else if (i == 5) {
            column = j + 2;
        } else {
            // Any direction outside 1 to 6 yields cell (0, 0).
            column = 0;
            k = 0;
        }

        return (new int[]{
                l, column, k
        });
    }

    /**
     * If the total is at most l, the pile is cleared now. Otherwise the remainder is dealt later.
     * For example, a total of 500 with l = 200 gives startDelayedDeal(300).
     */
    private void finishOrWait(long l) {
        long l1 = getTotalAmount() - l;
        if (l1 <= 0L)
            clear();
        else
            startDelayedDeal(l1);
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
     * fastMode is reset here. ReplayDealCallback deals l once this tween completes.
     */
    private void startDelayedDeal(long l) {
        fastMode = false;
        Tween tweenobject = Tween.to(this, 5, 0.2F);
        ReplayDealCallback replaydealcallback = new ReplayDealCallback(this, l);
        Tween tweenobject1 = tweenobject.target(0.0F);
        Tween tweenobject2 = (Tween) ((Tween) tweenobject1.setCallback(replaydealcallback)).setCallbackTriggers(8);
        runTween(tweenobject2);
    }

    /**
     * The first stack goes to cell (0, 0). Later stacks attach to the first stack, in depth order,
     * that accepts them. If none accepts, the new stack is not added to stacks.
     */
    private void placeStack(ChipStack chipstack) {
        int i = stacks.size();
        if (i != 0) {
            for (int j = 0; j < i; j++)
                if (tryStackOnto((ChipStack) stacks.get(j), chipstack)) {
                    stacks.add(chipstack);
                    Vector2 vector2 = getStackPosition(chipstack);
                    chipstack.setPosition(vector2.x, vector2.y);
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

        Collections.sort(list, new ValueComparator(this));
        return list;
    }

    /**
     * For every free slot whose neighbouring cell is already occupied, both sides get a non-zero
     * value, so the slot is no longer free.
     */
    private void claimNeighbours(ChipStack chipstack) {
        for (int i = 1; i < 7; i++)
            if (getSlotValue(chipstack, i) == 0) {
                int ai[] = getNeighbourSlots(i, chipstack.column, chipstack.row);
                ChipStack chipstack1 = findStackAt(ai[1], ai[2]);
                if (chipstack1 != null) {
                    setSlotValue(chipstack1, ai[0], chipstack.id);
                    setSlotValue(chipstack, i, chipstack.id);
                }
            }

    }

    private void reorderChips(ChipStack chipstack) {

        List list = new ArrayList(chipstack.getChips());
        Collections.sort(list, new CardPositionComparator(this));
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            ChipStackActor chipstackactor = (ChipStackActor) iterator.next();
            // The parent is captured before q_() is called, and it is used again afterwards.
            Group parent = chipstackactor.getParent();
            chipstackactor.remove();
            parent.addActor(chipstackactor);
        }

    }

    /**
     * Sum of getTotalValue over all stacks. Returns 0 when the pile is empty.
     */
    public long getTotalAmount() {
        long delaytime = 0L;
        for (Iterator iterator = stacks.iterator(); iterator.hasNext(); ) {
            ChipStack chipstack = (ChipStack) iterator.next();
            delaytime = delaytime + chipstack.getTotalValue();
        }

        return delaytime;
    }

    /**
     * While animating, the layout is left alone. Otherwise it is rebuilt when forced or when l
     * differs from the current total. Always returns the chip count across all stacks.
     */
    public int showAmount(long l, boolean flag, boolean flag1) {
        int i = 0;

        if (!animating) {
            if (flag || l != getTotalAmount()) {
                clearTweens();
                setupLayout(l);
            }
            arrangeStacks();
        }

        for (Iterator iterator = stacks.iterator(); iterator.hasNext(); ) {
            ChipStack chipstack = (ChipStack) iterator.next();
            i += chipstack.getChips().size();
        }

        return i;
    }

    public void setupLayout(long l) {
        List list = ChipBundle.splitAmount(l, bigBlind);
        // Clears the current stacks first, so the new bundles never land in old ones.
        clear();
        loadStacks(list);
    }

    /**
     * A temporary pile for amount i is shown at vector2 and then merged into this pile. mergeInto
     * empties it.
     */
    public void moveStackTo(Group e, int i, Vector2 vector2) {
        ChipPile chippile = new ChipPile(bigBlind);
        chippile.showAmount(i, false, false);
        chippile.setPosition(vector2.x, vector2.y);
        e.addActor(chippile);
        chippile.mergeInto(this, false);
    }

    public void transferTo(Group e, long l, Vector2 vector2) {
        ChipPile chippile = new ChipPile(bigBlind);
        chippile.showAmount(l, false, false);
        chippile.setPosition(getX(), getY());
        e.addActor(chippile);
        Vector2 vector = e.localToStageCoordinates(vector2);


        vector2 = chippile.stageToLocalCoordinates(vector);

        DealFinishCallback finishCallback = new DealFinishCallback(this);
        int i = chippile.stacks.size();
        for (int j = 0; j < i; j++) {
            // Stacks are popped from the end. Only the last one popped gets finishCallback, which
            // clears the temporary pile once its reveal ends.
            ChipStack chipstack = (ChipStack) chippile.stacks.remove(-1 + chippile.stacks.size());
            if (chippile.stacks.size() == 0)
                chippile.animateStack(vector2, chipstack, false, finishCallback, chippile, true);
            else
                chippile.animateStack(vector2, chipstack, false, null, null, false);
        }

        // Takes l from this pile's own total.
        finishOrWait(l);
    }

    /**
     * Sets fastMode on the target pile, not on this one. stacks is cleared only after the loop, so
     * the iteration is not disturbed. Only the last stack moved gets the flag, so in fast mode one
     * end clears animating.
     */
    public void mergeInto(ChipPile chippile, boolean flag) {
        chippile.fastMode = flag;
        stacks.size();
        int i = stacks.size();
        for (Iterator iterator = stacks.iterator(); iterator.hasNext(); ) {
            ChipStack chipstack = (ChipStack) iterator.next();
            chippile.relocateStack(chipstack, --i == 0);
        }
        stacks.clear();
        remove();
    }

    /**
     * l starts as the total of all piles. Each pass moves one chip off every non-empty stack and
     * subtracts that chip's getCost, until l reaches 0 or below.
     */
    public void collectAll(List list, boolean flag) {
        fastMode = flag;
        animating = true;
        int i = list.size();
        long l = 0L;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            ChipPile chippile = (ChipPile) iterator.next();
            l += chippile.getTotalAmount();
        }
        boolean flag1 = false;
        do {
            for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
                ChipPile chippile1 = (ChipPile) iterator1.next();
                chippile1.clearTweens();
                if (chippile1.getTotalAmount() > 0L) {
                    for (Iterator iterator2 = chippile1.stacks.iterator(); iterator2.hasNext();) {
                        ChipStack chipstack = (ChipStack) iterator2.next();
                        if (chipstack.getChips().size() > 0) {
                            ChipStackActor chipstackactor = (ChipStackActor) chipstack.getChips().remove(0);
                            l -= chipstackactor.getCost();
                            Vector2 vector2 = stageToLocalCoordinates(chipstackactor.localToStageCoordinates(new Vector2()));
                            ChipStack chipstack1 = new ChipStack();
                            chipstack1.setPosition(vector2.x, vector2.y);
                            idCounter = 1 + idCounter;
                            chipstack1.id = idCounter;
                            chipstack1.addChip(chipstackactor);
                            addActor((Actor) chipstack1);
                            // Only the first chip moved receives true. The delay 0.08 × i shrinks
                            // by one step each pass.
                            Tween tweenobject = (Tween) Tween.call(new StackMoveCallback(this, chipstack1, !flag1)).delay(0.08F * (float) i);
                            runTween(tweenobject);
                            flag1 = true;
                        }
                    }
                }
            }

            // i stops at 0, so later passes have no delay.
            if (--i < 0)
                i = 0;
        } while (l > 0L);
        for (Iterator iterator3 = list.iterator(); iterator3.hasNext();) {
            ChipPile chippile2 = (ChipPile) iterator3.next();
            chippile2.clear();
            chippile2.remove();
        }
    }

    /**
     * Empties every stack, calling q_() on each chip and then on the stack itself. A null chip
     * ends that stack's loop early.
     */
    @Override
    public void clear() {
        for (Iterator iterator = stacks.iterator(); iterator.hasNext(); ) {
            ChipStack chipstack = (ChipStack) iterator.next();
            for (; chipstack.getChips().size() > 0; ) {
                ChipStackActor chipstackactor = (ChipStackActor) chipstack.getChips().remove(0);
                if (chipstackactor == null) {
                    break;
                }
                chipstackactor.remove();
            }
            chipstack.remove();
        }
        stacks.clear();
    }

    /**
     * pendingTweens is always emptied, including entries whose tween was already collected.
     */
    public void clearTweens() {
        SoftReference reference;
        for (Iterator iterator = pendingTweens.iterator(); iterator.hasNext();) {
            reference = (SoftReference) iterator.next();
            if (reference.get() != null) {
                TableScreen.registry.killTarget(reference.get());
            }
        }
        pendingTweens.clear();
    }
}
