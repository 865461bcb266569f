package com.fennonor.pokertv.hand;

import com.fennonor.pokertv.table.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * After evaluate(), handRank runs from 1 (high card) to 10 (royal flush), so handNames[handRank -
 * 1] names it, and handScore orders hands across categories.
 */
public class PokerHandEvaluator
{

    public int handRank = 0;
    public double handScore = 0;
    public List cards = new ArrayList();
    public List bestHand;
    public static final String[] handNames = { "High card", "One pair", "Two pairs", "Three of a kind", "Straight", "Flush", "Full house", "Four of a kind", "Straight flush", "Royal flush" };

    //
    // Sort functions
    protected static Comparator rankComparator = new CardRankComparator();
    protected static Comparator suitComparator = new SuitComparator();

    //
    //  takeExcluding()
    //
    //  Returns the first "num" cards of "cards" after the cards in "exclude" are removed.
    //  A copy is made when there is something to exclude.
    //
    protected List takeExcluding(int num, List cards, List exclude) {
        // With nothing to exclude, the caller's list is used as is, so the returned subList is a
        // view of it. If fewer than num cards remain, subList throws IndexOutOfBoundsException.
        List list = (exclude.size() == 0? cards: new ArrayList(cards));
        list.removeAll(exclude);
        return list.subList(0, num);
    }

    //
    //  mostFrequentSuitCards()
    //
    //  Given a list (maybe of flush cards) return the list of cards of the one
    //  suit that has the most cards.
    //
    protected List mostFrequentSuitCards(List cards)
    {
        List result = new ArrayList();
        // Counts runs of adjacent same-suit cards, so cards must arrive grouped by suit. A run's
        // count starts at 0 for its first card, and a tie keeps the earlier suit. An empty list
        // gives an empty result.
        int curFreq = 0;
        int prevFreq = 0;
        int fSuit = -1;
        int cSuit = -1;
        Iterator it = cards.iterator();
        while (it.hasNext()) {
            Card card = (Card) it.next();
            if (fSuit == -1) {
                fSuit = card.getSuit();
                cSuit = fSuit;
                curFreq = 0;
            } else {
                if (cSuit == card.getSuit()) {
                    curFreq ++;
                } else {
                    if (curFreq > prevFreq) {
                        prevFreq = curFreq;
                        fSuit = cSuit;
                    }
                    cSuit = card.getSuit();
                    curFreq = 0;
                }
            }
        }
        if (curFreq > prevFreq) {
            fSuit = cSuit;
        }
        it = cards.iterator();
        while (it.hasNext()) {
            Card card = (Card) it.next();
            if (card.getSuit() == fSuit) {
                result.add(card);
            }
        }
        return result;
    }


    //
    //  findOfAKind()
    //
    //  This takes a list, which should be sorted ahead of time, and returns the first
    //  run of same-rank cards that is at least "num" long, or the last run in the list
    //  if no such run is found.
    //
    public List findOfAKind(List cards, int num) { return findOfAKindExcluding(cards, num, new ArrayList()); }
    /**
     * Each card is compared only with its neighbour, so the list must be sorted by rank. A run
     * longer than num comes back whole, for example three cards when asking for two.
     */
    public List findOfAKindExcluding(List cardsIn, int num, List skipCards) {
        List cards = (skipCards.size() == 0? cardsIn: new ArrayList(cardsIn));
        cards.removeAll(skipCards);
        List matchCards = new ArrayList();
        Card prevCard = null;
        for (Card card : (List<Card>) cards) {
            if (prevCard == null) {
                matchCards.add(card);
                prevCard = card;
            } else {
                // If the previous card is the same rank as this card then we have two of a kind.
                if (prevCard.getRank() == card.getRank()) {
                    matchCards.add(card);
                    prevCard = card;
                } else {
                    if (matchCards.size() >= num)
                    {
                        // Found a "num of a kind".
                        return matchCards;
                    }
                    matchCards = new ArrayList();
                    matchCards.add(card);
                    prevCard = card;
                }
            }
        }
        return matchCards;
    }


    public void evaluate() {
        if (cards.size() > 7) { throw new IllegalArgumentException("invalid cards"); }
        // Reset any previous result.
        handRank = 0;
        handScore = 0;

        List desc = new ArrayList(cards);
        List bySuit = new ArrayList(cards);
        Collections.sort(desc, rankComparator);
        Collections.sort(bySuit, suitComparator);

        ///
        /// Kicker values built from the ranks of the unpaired cards, highest first,
        /// each one scaled down by a factor of ten.
        ///
        List singles = new ArrayList();
        Map counts = new HashMap();
        Iterator it = desc.iterator();
        while (it.hasNext()) {
            Card c = (Card) it.next();
            if (counts.containsKey(c.getRank())) {
                counts.put(c.getRank(), (Integer) counts.get(c.getRank()) + 1);
            } else {
                counts.put(c.getRank(), 1);
            }
        }
        Set set = counts.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Integer rank = (Integer) iter.next();
            if ((Integer) counts.get(rank) == 1) {
                singles.add(rank);
            }
        }
        int numSingles = singles.size();
        Collections.sort(singles, new DescendingIntComparator(this));
        // Each lower kicker is scaled by a further tenth. Singles 13, 9 and 5 give twoCards 13.9
        // and kickerValue 13.95.
        double card1 = (numSingles > 0? (Integer) singles.get(0): 0);
        double card2 = (numSingles > 1? (Integer) singles.get(1)/10.0: 0);
        double card3 = (numSingles > 2? (Integer) singles.get(2)/100.0: 0);
        double card4 = (numSingles > 3? (Integer) singles.get(3)/1000.0: 0);
        double card5 = (numSingles > 4? (Integer) singles.get(4)/10000.0: 0);
        double twoCards = card1 + card2;
        double threeCards = card1 + card2 + card3;
        // The kicker value is the sum of up to five unmatched cards, each missing one counting as 0.
        double kickerValue = card1 + card2 + card3 + card4 + card5;

        //
        // Find out if we have a straight flush; list has fewer than five cards if not.
        //
        List flush = mostFrequentSuitCards(bySuit);
        List strFlush = findStraight(flush);
        if (strFlush.size() > 4) {
            if (strFlush.size() == 5) {
                bestHand = strFlush;
            } else {
                bestHand = strFlush.subList(0, 5);
            }
            handRank = 9;
            // The lowest straight flush, five-high, scores 500,000,000, which is above any four of
            // a kind.
            handScore = 100000000 * ((Card)strFlush.get(0)).getRank();
            // Ace is the top card of a straight flush; that'd be a royal flush
            if (((Card)strFlush.get(0)).getRank() == 14) {
                handRank = 10;
                handScore = 1000000000.0 * ((Card)strFlush.get(0)).getRank();
            }
        } else {
            //
            // Check for four of a kind
            //
            List fours = findFourOfAKind(desc);
            if (fours.size() == 4)
            {
                // The four cards of a kind, then the top kicker from the remainder of desc.
                bestHand = new ArrayList(fours);
                // The kicker is the highest card left. The score adds its rank to 10,000,000 per
                // rank of the four.
                bestHand.addAll(takeExcluding(1, desc, fours));
                handRank = 8;
                handScore = (10000000 * ((Card)fours.get(0)).getRank()) + ((Card)bestHand.get(bestHand.size()-1)).getRank();
            } else {
                //
                // Check for full house
                //
                List trips = findOfAKind(desc, 3);
                if (trips.size() == 3)
                {
                    List twos = findOfAKindExcluding(desc, 2, trips);
                    // Any run of two or more counts, so a second three of a kind serves as the
                    // pair and is trimmed to five cards below.
                    if (twos.size() >= 2)
                    {
                        bestHand = new ArrayList(trips);
                        bestHand.addAll(twos);
                        if (bestHand.size() > 5) { bestHand = bestHand.subList(0, 5); }
                        handRank = 7;
                        // A step of one in the trips rank (1,300,000) outweighs any change in the
                        // pair rank, which is at most 12 × 100,000.
                        handScore = (100000 * ((Card)twos.get(0)).getRank()) + (1300000 * ((Card)trips.get(0)).getRank());
                        return;
                    }
                    // A three of a kind without a pair is checked again below.
                }

                //
                // Check for flush
                //
                if (flush.size() > 4)
                {
                    if (flush.size() > 5) { flush = flush.subList(0, 5); }
                    bestHand = flush;
                    handRank = 6;
                    // The 250,000 base keeps every flush above the best straight, which scores
                    // 140,000.
                    handScore = (1000000 * 0.25) + (1000 * ((Card)flush.get(0)).getRank()) + (100 * ((Card)flush.get(1)).getRank()) + (10 * ((Card)flush.get(2)).getRank()) + ((Card)flush.get(3)).getRank() + (((Card)flush.get(4)).getRank()/10.0);
                    return;
                }

                //
                // Check for straight
                //
                List straight = findStraight(desc);
                if (straight.size() > 4)
                {
                    if (straight.size() > 5) { straight = straight.subList(0,5); }
                    bestHand = straight;
                    handRank = 5;
                    // An ace-low straight starts with the five, so it scores 50,000, which is
                    // above any three of a kind.
                    handScore = (10000 * ((Card)straight.get(0)).getRank());
                    return;
                }

                //
                // Check for 3 of a kind
                //
                if (trips.size() == 3)
                {
                    bestHand = new ArrayList(trips);
                    bestHand.addAll(takeExcluding(2, desc, trips));
                    handRank = 4;
                    // 3375 is 15 cubed. Even trips of twos (6,750) beat the best two pair, which
                    // stays under 3,360.
                    handScore = (3375 * ((Card)trips.get(0)).getRank()) + twoCards;
                    return;
                }

                //
                // Check for pair/two pair
                //
                List twos = findOfAKind(desc, 2);
                if (twos.size() == 2)
                {
                    List twos2 = findOfAKindExcluding(desc, 2, twos);
                    if (twos2.size() == 2)
                    {
                        // Two pair
                        // Both pairs in order, plus the top kicker from the remaining cards
                        List exclude = new ArrayList(twos);
                        exclude.addAll(twos2);
                        // exclude is a fresh list, so adding the pairs and the kicker to it leaves
                        // twos untouched. It then becomes bestHand.
                        exclude.addAll(takeExcluding(1, desc, exclude));
                        bestHand = exclude;
                        handRank = 3;
                        // The score uses base-15 positions: first pair, second pair, kicker. Each
                        // rank is under 15, so no position spills into the next.
                        handScore = (15 * 15 * ((Card)twos.get(0)).getRank()) + (15 * ((Card)twos2.get(0)).getRank()) + ((Card)bestHand.get(bestHand.size()-1)).getRank();
                        return;
                    } else {
                        // A single pair. Top pair from desc followed by remaining highest 3 cards
                        bestHand = new ArrayList(twos);
                        bestHand.addAll(takeExcluding(3, desc, twos));
                        handRank = 2;
                        handScore = threeCards + (15 * ((Card)twos.get(0)).getRank());
                        return;
                    }
                }

                // None of the special ones, so just take the highest 5.
                bestHand = takeExcluding(5, desc, new ArrayList());
                handRank = 1;
                handScore = kickerValue;
            }
        }
    }


    public void addCard(Card c) {
        cards.add(c);
    }

    public List getBestCards() {
        // Only the cards that form the category are returned: four for two pair or four of a kind,
        // three for trips, one for a high card, and five otherwise.
        int desired = 5;
        switch(handRank) {
            case 0: desired = 0; break;
            case 1: desired = 1; break;
            case 2: desired = 2; break;
            case 3: desired = 4; break;
            case 4: desired = 3; break;
            case 8: desired = 4; break;
            default: desired = 5; break;
        }
        List cards = new ArrayList(desired);
        int count = 0;
        Iterator it = bestHand.iterator();
        while (it.hasNext()) {
            Card c = (Card) it.next();
            cards.add(c);
            count ++;
            if (count == desired) { break; }
        }
        return cards;
    }

    // Find a run of consecutive ranks in a list sorted by descending rank,
    // skipping repeated ranks. An ace completes a run of four that ends with a 2.
    protected List findStraight(List cards) {
        // Input must be sorted by descending rank. The first run of five or more is returned and
        // may be longer than five; callers keep the first five, which are the highest.
        List hand = new ArrayList();
        Card prev = null;
        Iterator it = cards.iterator();
        while(it.hasNext()) {
            Card c = (Card) it.next();
            if (prev == null) {
                hand.add(c);
                prev = c;
                continue;
            }
            // The next lower rank extends the run; a repeated rank is skipped
            if ((prev.getRank() != c.getRank()) && ((prev.getRank() - c.getRank()) == 1)) {
                hand.add(c);
            } else {
                if (prev.getRank() != c.getRank()) {
                    if (hand.size() > 4) { return hand; }
                    hand = new ArrayList();
                    hand.add(c);
                }
            }
            prev = c;
        }
        // Special handling if the last item in the list is 2 and the first is Ace
        if ((hand.size() == 4) && (((Card)hand.get(hand.size()-1)).getRank() == 2)) {
            for (int i = 0; i < cards.size(); i ++) {
                Card c = (Card) cards.get(i);
                if (c.getRank() == 14) {
                    // Ace
                    hand.add(c);
                    break;
                }
            }
        }
        return hand;
    }

    public List findFourOfAKind(List cards) {
        return findOfAKindExcluding(cards, 4, new ArrayList());
    }

}
