/*
 * Maps each of the four suits to the string resource id of its display name, built once in a
 * static initializer; the ImmutableMap keeps its entries in the order given.
 */
package app.ui;

import cards.bridge.Suit;
import com.google.common.collect.ImmutableMap;

import com.briteren.android.pitch.R;

public abstract class SuitLabels {

    public static final ImmutableMap SUIT_LABELS;

    static {
        // Keys and values alternate as suit, label.
        SUIT_LABELS = ImmutableMap.of(
                Suit.CLUBS, R.string.generic_clubs,
                Suit.DIAMONDS, R.string.generic_diamonds,
                Suit.HEARTS, R.string.generic_hearts,
                Suit.SPADES, R.string.generic_spades);
    }
}
