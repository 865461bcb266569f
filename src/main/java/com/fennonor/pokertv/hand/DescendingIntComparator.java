/*
 * Orders Integer values from largest to smallest.
 */
package com.fennonor.pokertv.hand;

import java.util.Comparator;

class DescendingIntComparator implements Comparator<Integer> {
  @Override
  public int compare(Integer first, Integer second) {
    return compareDescending(first, second);
  }

  public int compareDescending(Integer lhs, Integer rhs) {
    // The result is positive when rhs is larger, so compare(3, 7) returns 4 and 7 sorts first.
    return rhs.intValue() - lhs.intValue();
  }

  final PokerHandEvaluator evaluator;

  DescendingIntComparator(PokerHandEvaluator evaluator) {
    this.evaluator = evaluator;
  }
}
