/*
 * Enumerates the supported game variants and maps each to a short code string. getCustomGameTypes
 * returns the same three custom constants whichever constant it is called on, so any constant can
 * supply the custom list. toCodeString has one explicit case for each of the twenty constants, and
 * every code it returns is distinct.
 */
package app.game.rules;

import app.pitch.CustomGameTypeProvider;

import java.util.Arrays;
import java.util.List;

public enum GameType implements CustomGameTypeProvider {
    PARTNERSHIP,
    INDIVIDUAL,
    PARTNERSHIP_AUCTION,
    PARTNERSHIP_AUCTION2,
    INDIVIDUAL_AUCTION,
    FIVE_POINT_PARTNERSHIP_AUCTION,
    SIX_POINT_PARTNERSHIP_AUCTION,
    SEVEN_POINT_PARTNERSHIP_AUCTION,
    NINE_POINT_PARTNERSHIP_AUCTION,
    TEN_POINT_PARTNERSHIP_AUCTION,
    ELEVEN_POINT_PARTNERSHIP_AUCTION,
    THIRTEEN_POINT_PARTNERSHIP_AUCTION,
    PEDRO,
    PIDRO,
    TEN_POINT_SMEAR,
    NINE_FIVE,
    NINE_FIVE_NORTHWEST_CONNECTICUT,
    CUSTOM,
    CUSTOM_1,
    CUSTOM_2;

    @Override
    public List<CustomGameTypeProvider> getCustomGameTypes() {
        // Arrays.asList gives a fixed-size list: set works but add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(new CustomGameTypeProvider[]{CUSTOM, CUSTOM_1, CUSTOM_2});
    }

    public String toCodeString() {
        switch (this) {
            case PARTNERSHIP:
                return "p";
            case INDIVIDUAL:
                return "i";
            case PARTNERSHIP_AUCTION:
                return "pa";
            case PARTNERSHIP_AUCTION2:
                return "pa2";
            case INDIVIDUAL_AUCTION:
                return "ia";
            case PEDRO:
                return "pd";
            case PIDRO:
                return "pi";
            case TEN_POINT_SMEAR:
                return "sm";
            case FIVE_POINT_PARTNERSHIP_AUCTION:
                return "p5";
            case SIX_POINT_PARTNERSHIP_AUCTION:
                return "p6";
            case SEVEN_POINT_PARTNERSHIP_AUCTION:
                return "p7";
            case NINE_POINT_PARTNERSHIP_AUCTION:
                return "p9";
            case TEN_POINT_PARTNERSHIP_AUCTION:
                return "p10";
            case ELEVEN_POINT_PARTNERSHIP_AUCTION:
                return "p11";
            case THIRTEEN_POINT_PARTNERSHIP_AUCTION:
                return "p13";
            case NINE_FIVE:
                return "nf";
            case NINE_FIVE_NORTHWEST_CONNECTICUT:
                return "nfnc";
            // The custom codes are numbered one higher than the names: CUSTOM gives "c1", CUSTOM_1
            // gives "c2" and CUSTOM_2 gives "c3".
            case CUSTOM:
                return "c1";
            case CUSTOM_1:
                return "c2";
            case CUSTOM_2:
                return "c3";
            // Not reached while every constant has a case; a new constant without one makes this
            // throw.
            default:
                throw new IllegalStateException();
        }
    }
}
