/*
 * Sorts cards from highest to lowest rank. Among cards of equal rank, the higher suit comes first,
 * and a card compares as 0 only to one with the same rank and suit.
 */
package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.table.Card;

import java.util.Comparator;

final class CardRankComparator implements Comparator<Card> {
	public int compare(Card a, Card b) {
		int result;
		if (a.getRank() == b.getRank()) {
			if (a.getSuit() == b.getSuit()) {
		        result = 0;
		    } else {
		        result = (a.getSuit() <= b.getSuit()) ? 1 : -1;
		    }
		} else {
			// Returning 1 when a ranks lower or equal puts a after b.
			result = (a.getRank() <= b.getRank()) ? 1 : -1;
		}
		return result;
	}
}
