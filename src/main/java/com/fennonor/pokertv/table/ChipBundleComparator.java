/*
 * Sorts chip bundles so larger counts come first and, among equal counts, larger chip values;
 * count 5 of value 100 comes before count 3 of value 500.
 */
package com.fennonor.pokertv.table;

import java.util.Comparator;

// Orders bundles by count, then by value, both descending
final class ChipBundleComparator implements Comparator {
    public int compareBundles(ChipBundle b1,ChipBundle b2) {
        // Starts at 1, the answer when b1 holds fewer chips.
        int result = 1;
        if (b1.count>=b2.count) {
            if (b1.count>b2.count) {
                result = -1;
            } else if (b1.value!=b2.value) {
                if (b1.value>=b2.value) {
                    result = -1;
                }
            } else {
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int compare(Object x0,Object x1) {
        return this.compareBundles((ChipBundle) x0, (ChipBundle) x1);
    }
}
