/*
 * Holds the five choices a HandSorter reads. Two orders built from the same settings compare equal
 * and hash alike.
 */
package app.sorting;

import cards.bridge.BidSuit;

/**
 * How a hand is sorted: rank order, suit order, where trump goes, the trump suit, and whether red
 * and black suits alternate.
 */
public final class HandSortOrder {
    public final RankSort rankSort;
    public final SuitSort suitSort;
    public final SortPreferenceSet trumpLocation;
    public final BidSuit trump;
    public final boolean alternateColors;

    public HandSortOrder(RankSort rankSort, SuitSort suitSort, SortPreferenceSet trumpLocation, BidSuit trump, boolean alternateColors) {
        this.rankSort = rankSort;
        this.suitSort = suitSort;
        this.trumpLocation = trumpLocation;
        this.trump = trump;
        this.alternateColors = alternateColors;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check also rejects null.
        if (!(o instanceof HandSortOrder)) {
            return false;
        }
        HandSortOrder other = (HandSortOrder) o;
        // Each field is compared with ==, so two orders match only when every field holds the
        // identical value or both are null.
        return rankSort == other.rankSort && suitSort == other.suitSort && trumpLocation == other.trumpLocation
                && trump == other.trump && alternateColors == other.alternateColors;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal orders give equal hashes and can
        // serve as map keys.
        return java.util.Objects.hash(rankSort, suitSort, trumpLocation, trump, alternateColors);
    }
}
