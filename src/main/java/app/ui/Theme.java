package app.ui;

/**
 * Enumerates fourteen colour themes by name, from green through indigo.
 */
public enum Theme {
    GREEN_THEME,
    BROWN_GREEN_THEME,
    BROWN_THEME,
    BROWN_RED_THEME,
    PURPLE_RED_THEME,
    PURPLE_THEME,
    BLUE_PURPLE_THEME,
    PURPLE_BLUE_THEME,
    BLUE_THEME,
    BLUE_GREEN_THEME,
    BLACK_THEME,
    DARK_BROWN_THEME,
    TEAL_THEME,
    INDIGO_THEME
}
