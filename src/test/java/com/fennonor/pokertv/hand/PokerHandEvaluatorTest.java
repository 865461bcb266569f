/*
 * Checks that the hand evaluator names each category and orders hands by score. Each seven-card
 * hand is built from parsed card codes and evaluated. Its rank is then looked up in the name
 * table, and its score is compared with that of a weaker hand.
 */
package com.fennonor.pokertv.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennonor.pokertv.table.Card;
import org.junit.Test;

public class PokerHandEvaluatorTest {
    /**
     * Feeds the cards to a fresh evaluator in the given order and calls evaluate before returning,
     * so callers read handRank and handScore only after evaluation.
     */
    private static PokerHandEvaluator eval(String... cards) {
        PokerHandEvaluator e = new PokerHandEvaluator();
        for (String c : cards) e.addCard(Card.parse(c));
        e.evaluate();
        return e;
    }

    @Test
    public void ranksHandsOfDifferentCategories() {
        PokerHandEvaluator high = eval("AS", "KH", "9D", "7C", "4S", "3H", "2D");
        PokerHandEvaluator pair = eval("AS", "AH", "9D", "7C", "4S", "3H", "2D");
        PokerHandEvaluator flush = eval("AS", "KS", "9S", "7S", "4S", "3H", "2D");
        PokerHandEvaluator fullHouse = eval("AS", "AH", "AD", "7C", "7S", "3H", "2D");
        PokerHandEvaluator royal = eval("AS", "KS", "QS", "JS", "10S", "3H", "2D");
        // handRank counts from 1, so the name table is indexed with handRank - 1.
        assertEquals("High card", PokerHandEvaluator.handNames[high.handRank - 1]);
        assertEquals("One pair", PokerHandEvaluator.handNames[pair.handRank - 1]);
        assertEquals("Flush", PokerHandEvaluator.handNames[flush.handRank - 1]);
        assertEquals("Full house", PokerHandEvaluator.handNames[fullHouse.handRank - 1]);
        assertEquals("Royal flush", PokerHandEvaluator.handNames[royal.handRank - 1]);
        assertTrue(pair.handScore > high.handScore);
        assertTrue(flush.handScore > pair.handScore);
        assertTrue(fullHouse.handScore > flush.handScore);
        assertTrue(royal.handScore > fullHouse.handScore);
    }

    @Test
    public void kickerBreaksATieBetweenEqualPairs() {
        // Both hands are a pair of queens over the same 7, 4, 3 and 2. Only the third card
        // differs, K against J, so equal ranks must still give different scores.
        PokerHandEvaluator kingKicker = eval("QS", "QH", "KD", "7C", "4S", "3H", "2D");
        PokerHandEvaluator jackKicker = eval("QD", "QC", "JD", "7H", "4D", "3S", "2C");
        assertEquals(kingKicker.handRank, jackKicker.handRank);
        assertTrue(kingKicker.handScore > jackKicker.handScore);
    }
}
