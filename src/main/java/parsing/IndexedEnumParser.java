/*
 * Maps a numeric kind, fixed at construction, to one settings enum and turns a stored string into
 * that enum's constant. parseEnum switches on kind at each call. Most cases use the enum's
 * generated valueOf, so the text must match a constant name exactly, case included. Otherwise
 * valueOf throws IllegalArgumentException, or NullPointerException for null.
 */
package parsing;

import app.briteren.review.PlayReviewMovement;
import app.cards.PackingMode;
import app.sorting.SortPreferenceSet;
import app.sorting.SuitSort;
import app.ui.AdType;
import app.ui.AutoPlayMode;
import app.ui.BackgroundMode;
import app.ui.BidPreference;
import app.ui.CardColor;
import app.ui.CardDisplayStyle;
import app.ui.CardPlayInput;
import app.ui.ConfirmChoice;
import app.ui.EnumParser;
import app.ui.PlayPreference;
import app.ui.PromptFrequency;
import app.ui.ScreenOrientation;
import app.ui.Theme;
import app.ui.TrickDisplayMode;
import app.ui.ViewHands;
import cards.bridge.Seat;

/**
 * Parses a stored setting into the enum that kind names.
 */
public final class IndexedEnumParser implements EnumParser {
    /**
     * Chosen once per parser; the numbers serve only as switch labels, and the constructor checks
     * no order or range.
     */
    public final int kind;

    public IndexedEnumParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Enum parseEnum(String value) {
        switch (kind) {
            case 8:
                return CardDisplayStyle.valueOf(value);
            case 9:
                return CardPlayInput.valueOf(value);
            case 10:
                return BackgroundMode.valueOf(value);
            case 11:
                return ViewHands.valueOf(value);
            case 12:
                return SortPreferenceSet.valueOf(value);
            case 13:
                // This is the one case that does not use valueOf: Seat's own fromString reads the
                // text, so Seat sets the matching rules.
                return Seat.fromString(value);
            case 14:
                return PackingMode.valueOf(value);
            case 15:
                return TrickDisplayMode.valueOf(value);
            case 16:
                return ScreenOrientation.valueOf(value);
            case 18:
                return CardColor.valueOf(value);
            case 19:
                return AdType.valueOf(value);
            case 20:
                return ConfirmChoice.valueOf(value);
            case 21:
                return AutoPlayMode.valueOf(value);
            case 22:
                return PlayReviewMovement.valueOf(value);
            case 23:
                return PlayPreference.valueOf(value);
            case 25:
                return PromptFrequency.valueOf(value);
            case 26:
                return Theme.valueOf(value);
            case 27:
                return BidPreference.valueOf(value);
            // Any kind without its own case, such as 17, 24, a negative number or one below 8,
            // parses as SuitSort.
            default:
                return SuitSort.valueOf(value);
        }
    }
}
