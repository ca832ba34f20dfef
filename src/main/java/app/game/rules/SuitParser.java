/*
 * Maps a one-letter suit reply from the AI to a SuitChoice for one of the four suits.
 */
package app.game.rules;

import cards.bridge.Suit;
import cards.bridge.SuitChoice;

import common.SafeParcelReader;

public final class SuitParser extends SafeParcelReader {

    @Override
    public final SuitChoice parseSuit(String suitStr) {

        SuitChoice suitChoice;

        switch (suitStr) {
            case "S":
                suitChoice = new SuitChoice(Suit.SPADES);
                break;
            case "H":
                suitChoice = new SuitChoice(Suit.HEARTS);
                break;
            case "D":
                suitChoice = new SuitChoice(Suit.DIAMONDS);
                break;
            case "C":
                suitChoice = new SuitChoice(Suit.CLUBS);
                break;
            // Matching is exact and case-sensitive, so "s" or "" throws IllegalStateException; a
            // null string throws NullPointerException from the string switch.
            default:
                throw new IllegalStateException();
        }

        return suitChoice;
    }

}
