package com.fennonor.pokertv.table;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChipBundle {

    /**
     * Kept ascending, because splitAmount walks it from the end.
     */
    public static final int[] RANKS = {1,2,5,10,20,25,50,100,250,500,1000,2000,5000,10000,20000,50000,100000,1000000,5000000,10000000,50000000};
    int count;
    private long cost;
    long value;

    public ChipBundle(long value, int count, long cost) {
        this.count = count;
        this.value = value;
        this.cost = cost;
    }

    // Splits an amount into chip bundles, highest rank first, at most five chips per bundle
    public static List splitAmount(long amount, int bBlind) {
        int ind;
        List bundles = new ArrayList();
        for(ind=ChipBundle.RANKS.length-1;ind>=0;ind--) {
            // Chip cost scales with the big blind and is truncated, so bBlind 50 makes rank 25
            // cost 12, and bBlind 40 makes rank 2 cost 0: a rank that costs nothing takes no chips.
            int cost = (int)((float)bBlind/100.0F * (float)ChipBundle.RANKS[ind]);
            int cnt = cost == 0 ? 0 : (int)(amount / cost);
            if(cnt>5) {
                int pcnt = (int)Math.floor((float)cnt / 5.0F);
                if(pcnt-0>50)Gdx.app.error("aaaaa",String.format("pcnt:%s , cnt:%s , amount:%s, cost:%s , bBlind:%s ,RANKS:%s", new Object[]{pcnt,cnt,amount,cost,bBlind,ChipBundle.RANKS[ind]}));

                // Each full group of five is its own bundle. For example, 13 chips give bundles of
                // 5, 5 and then 3.
                for(int i=0; i < pcnt;i++) {

                    bundles.add(new ChipBundle(ChipBundle.RANKS[ind], 5, (long)(cost*5)));
                    cnt -= 5;
                    amount -= cost*5;
                }
            }
            if(cnt>0) {
                bundles.add(new ChipBundle(ChipBundle.RANKS[ind], cnt, (long)cost));
                amount -= (long)(cost*cnt);
            }

            if(amount <=0) {
                break;
            }

        }
        // Any amount still left after rank 1 becomes one rank-1 chip costing the remainder.
        if(amount>0) {
            bundles.add(new ChipBundle((long)ChipBundle.RANKS[0], 1,amount));
        }
        Collections.sort(bundles,new ChipBundleComparator());
        return bundles;
    }

    public int getCount() {
        return this.count;
    }

    public long getValue() {
        return this.value;
    }

    public long getCost() {
        return this.cost;
    }
}
