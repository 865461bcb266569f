/*
 * Sorts cards by suit with the higher suit value first, then by rank with the higher rank first
 * within a suit.
 */
package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.table.Card;

import java.util.Comparator;

final class SuitComparator implements Comparator<Card> {

  @Override
  public int compare(Card first, Card second) {
    int val = -1;
    // Example: suits 2 and 1 give -1, so suit 2 sorts first. The same suit with ranks 5 and 9
    // gives 1, so rank 9 sorts first.
    if (first.getSuit() == second.getSuit()) {
      if (first.getRank() == second.getRank()) {
        val = 0;
      } else {
        if (first.getRank() <= second.getRank()) {
          val = 1;
        }
      }
    } else {
      if (first.getSuit() <= second.getSuit()) {
        val = 1;
      }
    }
    return val;
  }

}
