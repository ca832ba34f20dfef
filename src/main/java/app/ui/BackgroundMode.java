package app.ui;

/** How the background is drawn. */
public enum BackgroundMode {
    /** Use the theme background color. */
    USE_THEME_BACKGROUND_COLOR,

    /** Use a custom image. */
    USE_CUSTOM_IMAGE
}
