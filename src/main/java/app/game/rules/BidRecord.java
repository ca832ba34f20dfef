/*
 * Builds a bid entry from one space-separated text line into four final fields, and compares and
 * hashes entries over all four.
 */
package app.game.rules;

import cards.bridge.CardCollection;

import java.util.Objects;

public final class BidRecord {

    public final int seat;
    public final int bid;
    public final CardCollection leadCards;
    public final CardCollection trumpCards;

    /**
     * Needs at least four space-separated fields: fewer throw ArrayIndexOutOfBoundsException, and
     * a non-numeric seat or bid throws NumberFormatException. Extra fields are ignored. With limit
     * -1 a trailing space keeps an empty last field, so "1 3 x " gives an empty trump text.
     */
    public BidRecord(String input) {

        // Expecting a string with the format: "seat bid leadCards trumpCards"
        String[] fields = input.split(" ", -1);
        seat = Integer.parseInt(fields[0]);
        bid = Integer.parseInt(fields[1]);
        leadCards = new CardCollection(fields[2]);
        trumpCards = new CardCollection(fields[3]);
    }

    @Override
    public final boolean equals(Object o) {

        boolean same = false;

        if (this == o) {
            same = true;
        } else if (o instanceof BidRecord) {
            BidRecord bid2 = (BidRecord) o;

            if (seat == bid2.seat && bid == bid2.bid && leadCards.equals(bid2.leadCards) && trumpCards.equals(bid2.trumpCards)) {
                same = true;
            }
        }

        return same;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal records get equal hashes.
        return Objects.hash(seat, bid, leadCards, trumpCards);
    }

}
