package app.ui;

import cards.bridge.Suit;
import com.google.common.collect.ImmutableMap;

import com.briteren.android.pitch.R;

/**
 * Holds only static tables. The class is abstract, so it is never instantiated.
 */
public abstract class SuitLabels {

    /**
     * Maps each of the four suits to the string resource for its name.
     */
    public static final ImmutableMap SUIT_LABELS;

    static {
        Suit clubs = Suit.CLUBS;
        Integer clubsLabel = R.string.generic_clubs;
        Suit diamonds = Suit.DIAMONDS;
        Integer diamondsLabel = R.string.generic_diamonds;
        Suit hearts = Suit.HEARTS;
        Integer heartsLabel = R.string.generic_hearts;
        Suit spades = Suit.SPADES;
        Integer spadesLabel = R.string.generic_spades;
        // Keys and values alternate as suit, label. The 4 matches the number of pairs.
        SUIT_LABELS = ImmutableMap.of(
                clubs, clubsLabel,
                diamonds, diamondsLabel,
                hearts, heartsLabel,
                spades, spadesLabel);
    }
}
