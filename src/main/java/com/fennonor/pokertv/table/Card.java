/*
 * Represents a playing card as a rank (2 to 10 as numbers, Jack 11, Queen 12, King 13, Ace 14) and
 * a suit (1 to 4). parse builds a card from text such as "KH" or "10S". The natural ordering uses
 * rank only, but equals compares rank and suit.
 */
package com.fennonor.pokertv.table;

import java.io.Serializable;

public class Card implements Serializable, Comparable {

	private int rank;

	private int suit;

	/**
	 * Rank 0 and suit 0 mark the empty card; isEmpty is true for it and for any other card built
	 * with 0, 0.
	 */
	public final static Card EMPTY = new Card(0, 0);

	public static Card parse(String string) {
		// card ranks are represented by numbers:
		// Ace=14
		// King=13
		// Queen=12
		// Jack=11
		// The card rank 10-2 are represented by their number.
		//
		// Card suits:
		// 1=Spades, 2=Hearts, 3=Diamonds, 4=Clubs.

		final int length = string.length();
		int rank = 0;
		char last = 0;
		// Three characters means a two-digit rank, e.g. "10H" gives rank 10 and suit letter 'H'.
		if (length == 3) {// 10
			rank = 10;
			// If the first two characters are not a number, the catch leaves rank at the preset
			// 10.
			try{
				rank = Integer.parseInt(string.substring(0, 2));
			}catch(Throwable t){
				
			}
			last = string.charAt(2); 
		} else if (length == 2) {
			last = string.charAt(1);
			char t = string.charAt(0);
			switch(t){
			case 'K': rank = 13;break;
			case 'Q': rank = 12;break;
			case 'J': rank = 11;break;
			case 'A': rank = 14;break;
			// Any other character is read as a single digit with no range check, so "9D" gives 9
			// and "1S" gives 1; a non-digit throws NumberFormatException, a subclass of
			// IllegalArgumentException.
			default: rank = Integer.parseInt(""+t); break;
			}
		} else {
			throw new IllegalArgumentException("invalid card:" + string);
		}

		int suit;
		// Only the uppercase letters S, H, D and C are accepted, giving suits 1 to 4; anything
		// else throws.
		switch (last) {
		case 'S':
			suit = 1;
			break;
		case 'H':
			suit = 2;
			break;
		case 'D':
			suit = 3;
			break;
		case 'C':
			suit = 4;
			break;
		default:
			throw new IllegalArgumentException("invalid card");
		}

		return new Card(rank, suit);
	}

	public Card(int rank, int suit) {
		super();
		this.rank = rank;
		this.suit = suit;
	}

	public int getRank() {
		return rank;
	}

	/**
	 * Compares ranks only and returns -1, 0 or 1, e.g. Queen (12) against Ace (14) gives -1.
	 */
	public int compareRank(Card tableCard) {
		int fromCard = this.rank;
		int toCard = tableCard.getRank();
		return fromCard < toCard ? -1 : (fromCard == toCard ? 0 : 1);
	}

	public int getSuit() {
		return suit;
	}

	public boolean isEmpty() {
		return this.rank == 0 && this.suit == 0;
	}

	@Override
	public int compareTo(Object another) {
		// The argument must be a Card or the cast throws ClassCastException; suit is ignored, so
		// two Kings of different suits compare as 0.
		return this.compareRank((Card)another);
	}

	/**
	 * compare card by rank and suit
	 */

	@Override
	public boolean equals(Object obj) {

		if (obj == null || !(obj instanceof Card)) {
			return false;
		}

		final Card c = (Card)obj;

		return (c.rank == this.rank) && (c.suit == this.suit);
	}

	public String toString() {
		String suitName = null;
		// A suit outside 1 to 4 leaves suitName null, and concatenation prints it as "null", so
		// EMPTY renders as "null0".
		switch (this.suit) {
		case 1:
			suitName = "黑桃";
			break;
		case 2:
			suitName = "红桃";
			break;
		case 3:
			suitName = "方片";
			break;
		case 4:
			suitName = "梅花";
			break;
		default:
			break;
		}

		String rankString = null;

		switch (this.rank) {
		case 14:
			rankString = "A";
			break;
		case 13:
			rankString = "K";
			break;
		case 12:
			rankString = "Q";
			break;
		case 11:
			rankString = "J";
			break;

		default:
			// Ranks 2 to 10 print as their number, e.g. 10 gives "10".
			rankString = "" + this.rank;
			break;
		}

		return suitName + rankString;
	}

}
