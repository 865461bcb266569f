package com.fennonor.pokertv.table;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

public class ChipStack extends Group
{
    public int betAmount;
    public int minBet;
    public int maxBet;
    public int raiseAmount;
    public int callAmount;
    public int potAmount;
    public int lastBet;
    public float speed;
    public boolean stacked;
    public int column;
    public int row;
    private List chips;

    public ChipStack() {
        this.betAmount = 0;
        this.minBet = 0;
        this.maxBet = 0;
        this.raiseAmount = 0;
        this.callAmount = 0;
        this.potAmount = 0;
        this.lastBet = 0;
        this.speed = 0.0F;
        this.stacked = false;
        this.column  = 0;
        this.row = 0;
        this.chips = new ArrayList();
    }

    /**
     * Adds getCost of every chip into a long. An empty stack gives 0.
     */
    public long getTotalValue() {
        int size = this.chips.size();
        long totalVal = 0L;
        for(int i=0;i<size;i++) {
            ChipStackActor chip = (ChipStackActor)this.chips.get(i);
            totalVal += chip.getCost();
        }

        return totalVal;
    }

    /**
     * floor(random * 1.5) is 0 or 1, so x is -0.75 or 0.25. The fourth chip sits at y 24.
     */
    public void addChip(ChipStackActor chip) {
        // small random horizontal offset, each chip 8 pixels above the previous one
        chip.setPosition((float)Math.floor(Math.random() * (double)1.5F) - 0.75F, (float)this.chips.size() * 8.0F);
        this.chips.add(chip);
        this.addActor(chip);
    }

    /**
     * Takes the source chips last first and keeps their current positions. The source list is left
     * as it is.
     */
    public void addChipsFrom(ChipStack stack) {
        for(int i=stack.chips.size()-1;i>=0;i--) {
            ChipStackActor chip = (ChipStackActor)stack.chips.get(i);
            this.chips.add(chip);
            this.addActor(chip);
        }
    }

    /**
     * Creates count chips with the bundle's value and cost, placed the same way as addChip.
     */
    public void addBundle(ChipBundle bundle) {
        for(int i=0;i<bundle.getCount();i++) {
            ChipStackActor chip = new ChipStackActor(bundle.getValue(),bundle.getCost());
            chip.setPosition((float)Math.floor(Math.random() * (double)1.5F) - 0.75F, (float)this.chips.size() * 8.0F);
            this.addActor(chip);
            this.chips.add(chip);
        }
    }

    public List getChips() {
        return this.chips;
    }
}
