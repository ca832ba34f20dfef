/*
 * Maps each TrickDisplayMode ordinal to 1, 2 or 3 for switching. An entry whose constant is
 * missing at run time is skipped and, like any ordinal not listed, stays 0.
 */
package app.cards;

import app.ui.TrickDisplayMode;

public abstract class IndicatorSwitchMap {
    public static final int[] trickDisplayModeMap;

    static {
        trickDisplayModeMap = new int[TrickDisplayMode.values().length];
        try {
            trickDisplayModeMap[TrickDisplayMode.DISABLED
                    .ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            trickDisplayModeMap[TrickDisplayMode.AS_CARDS_ARE_PLAYED
                    .ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            trickDisplayModeMap[TrickDisplayMode.ONLY_WHEN_TRICK_IS_FULLY_PLAYED
                    .ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
