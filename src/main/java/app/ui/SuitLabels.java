package app.ui;

import cards.bridge.BidSuit;
import cards.bridge.Suit;
import common.Pairs;
import collect.CardMap;
import collect.MapFactory;

import com.briteren.android.pitch.R;

/**
 * Holds only static tables. The class is abstract, so it is never instantiated.
 */
public abstract class SuitLabels {

    /**
     * Maps each of the four suits to the string resource for its name.
     */
    public static final CardMap SUIT_LABELS;

    static {
        Suit clubs = Suit.CLUBS;
        Integer clubsLabel = R.string.generic_clubs;
        Suit diamonds = Suit.DIAMONDS;
        Integer diamondsLabel = R.string.generic_diamonds;
        Suit hearts = Suit.HEARTS;
        Integer heartsLabel = R.string.generic_hearts;
        Suit spades = Suit.SPADES;
        Integer spadesLabel = R.string.generic_spades;
        Pairs.checkEntry(clubs, clubsLabel);
        Pairs.checkEntry(diamonds, diamondsLabel);
        Pairs.checkEntry(hearts, heartsLabel);
        Pairs.checkEntry(spades, spadesLabel);
        // Keys and values alternate as suit, label. The 4 matches the number of pairs.
        SUIT_LABELS = CardMap.create(4, new Object[]{
                clubs, clubsLabel,
                diamonds, diamondsLabel,
                hearts, heartsLabel,
                spades, spadesLabel}, null);

        // The bid suit label map is built but not kept.
        MapFactory.of(
                BidSuit.CLUBS, clubsLabel,
                BidSuit.DIAMONDS, diamondsLabel,
                BidSuit.HEARTS, heartsLabel,
                BidSuit.SPADES, spadesLabel,
                BidSuit.NOTRUMP, R.string.generic_notrump);
    }
}
