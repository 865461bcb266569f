/*
 * A scene2d group that shows chip actors as a stack and keeps them in a list in the order added.
 * addChip and addBundle put each new chip 8 pixels above the one before, getTotalCost sums their
 * costs, and addChipsFrom moves actors over from another stack.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

public class ChipStack extends Group
{
    public int id;
    public int slot1;
    public int slot2;
    public int slot3;
    public int slot4;
    public int slot5;
    public int slot6;
    public float depth;
    public boolean full;
    public int column;
    public int row;
    private List chips;

    public ChipStack() {
        this.id = 0;
        this.slot1 = 0;
        this.slot2 = 0;
        this.slot3 = 0;
        this.slot4 = 0;
        this.slot5 = 0;
        this.slot6 = 0;
        this.depth = 0.0F;
        this.full = false;
        this.column  = 0;
        this.row = 0;
        this.chips = new ArrayList();
    }

    /**
     * Adds getCost of every chip into a long. An empty stack gives 0.
     */
    public long getTotalCost() {
        int size = this.chips.size();
        long totalCost = 0L;
        for(int i=0;i<size;i++) {
            ChipActor chip = (ChipActor)this.chips.get(i);
            totalCost += chip.getCost();
        }

        return totalCost;
    }

    public void addChip(ChipActor chip) {
        // small random horizontal offset, each chip 8 pixels above the previous one
        chip.setPosition((float)Math.floor(Math.random() * (double)1.5F) - 0.75F, (float)this.chips.size() * 8.0F);
        this.chips.add(chip);
        this.addActor(chip);
    }

    public void addChipsFrom(ChipStack stack) {
        // Walks the other stack from its last chip to its first, so their order is reversed here;
        // chips keep their old positions, and addActor takes each one out of its previous parent.
        for(int i=stack.chips.size()-1;i>=0;i--) {
            ChipActor chip = (ChipActor)stack.chips.get(i);
            this.chips.add(chip);
            this.addActor(chip);
        }
    }

    public void addBundle(ChipBundle bundle) {
        for(int i=0;i<bundle.getCount();i++) {
            ChipActor chip = new ChipActor(bundle.getValue(),bundle.getCost());
            // floor(random * 1.5) is 0 or 1, so the x offset is -0.75 or 0.25; y uses the list
            // size before the add, so the third chip sits at 16.
            chip.setPosition((float)Math.floor(Math.random() * (double)1.5F) - 0.75F, (float)this.chips.size() * 8.0F);
            this.addActor(chip);
            this.chips.add(chip);
        }
    }

    public List getChips() {
        return this.chips;
    }
}
