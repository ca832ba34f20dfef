/*
 * Sorts a hand by giving each card an integer key: the position of its suit in a suit list, times
 * 1000, plus a rank value. The constructor builds that list once from the HandSortOrder, and key
 * and compare only read it.
 */
package app.sorting;

import cards.bridge.BidSuit;
import cards.bridge.Card;
import cards.bridge.Suit;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders a hand's cards by a HandSortOrder. The jokers sit next to the trump suit; cards without a
 * face (backs) go last.
 */
public final class HandSorter implements Comparator<Card> {
    public final HandSortOrder order;
    public final List<Suit> suits = new ArrayList<>();

    public HandSorter(HandSortOrder order) {
        this.order = order;
        // Each initial of the SuitSort name becomes one suit, in the same order.
        for (char c : order.suitSort.toString().toCharArray()) {
            suits.add(Suit.fromString(String.valueOf(c)));
        }
        Suit trump = order.trump == null || order.trump == BidSuit.NOTRUMP ? null : order.trump.toCardSuit();
        if (order.alternateColors) {
            // put a suit of the other colour between two suits of the same colour
            for (int i = 1; i + 1 < suits.size(); i++) {
                if (isRed(suits.get(i - 1)) == isRed(suits.get(i))) {
                    // Removing at i and adding at i+1 swaps this suit with the next one.
                    suits.add(i + 1, suits.remove(i));
                }
            }
        }
        // With DCHS, trump hearts and LEFT, the list becomes H, J, D, C, S. With RIGHT it becomes
        // D, C, S, H, J. With no trump, or no-trump, the jokers just go last.
        if (trump != null && trump != Suit.JOKERS) {
            suits.remove(trump);
            if (order.trumpLocation == SortPreferenceSet.LEFT) {
                suits.add(0, Suit.JOKERS);
                // The jokers were inserted first, so putting trump at the front leaves the jokers
                // right beside it.
                suits.add(0, trump);
            } else {
                suits.add(trump);
                suits.add(Suit.JOKERS);
            }
        } else {
            suits.add(Suit.JOKERS);
        }
    }

    private static boolean isRed(Suit suit) {
        return suit == Suit.DIAMONDS || suit == Suit.HEARTS;
    }

    private int key(Card card) {
        if (card.getRank() == null) {
            // Faceless cards get the largest key, so they sort after every real card.
            return Integer.MAX_VALUE;
        }
        int rank = card.getRank().ordinal();
        if (order.rankSort == RankSort.HIGH_LOW) {
            // Reverses the rank order within a suit while keeping the value far below the 1000
            // step between suits.
            rank = 100 - rank;
        }
        // A suit missing from the list gives indexOf -1 and a negative key, so such a card sorts
        // first.
        return suits.indexOf(card.getSuit()) * 1000 + rank;
    }

    @Override
    public int compare(Card a, Card b) {
        // Integer.compare is used instead of subtraction, because subtracting from MAX_VALUE could
        // overflow.
        return Integer.compare(key(a), key(b));
    }
}
