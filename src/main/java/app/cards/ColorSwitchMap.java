/*
 * Builds two lookup tables, indexed by enum ordinal, that turn each HighlightColor and CardState
 * constant into a fixed small integer for switch statements. Each entry is assigned in its own try
 * block, so if a constant is missing at run time the NoSuchFieldError is ignored and only that
 * entry is skipped. Ordinals with no assignment keep the value 0, which no listed constant uses.
 */
package app.cards;

public abstract class ColorSwitchMap {
    public static final int[] highlightColorMap;
    public static final int[] cardStateMap;

    static {
        highlightColorMap = new int[HighlightColor.values().length];
        try {
            highlightColorMap[HighlightColor.YELLOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            highlightColorMap[HighlightColor.GREEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            highlightColorMap[HighlightColor.YELLOW_WITH_OUTLINE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            highlightColorMap[HighlightColor.PURPLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        // Card states are numbered from 1, DIM through NORMAL in the order listed below.
        cardStateMap = new int[CardState.values().length];

        try {
            cardStateMap[CardState.DIM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            cardStateMap[CardState.EXTRA_DIM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            cardStateMap[CardState.HOVER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            cardStateMap[CardState.DIM_ANIMATE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            cardStateMap[CardState.NORMAL_ANIMATE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            cardStateMap[CardState.NORMAL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
