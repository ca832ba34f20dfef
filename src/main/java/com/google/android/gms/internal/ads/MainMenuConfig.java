package com.google.android.gms.internal.ads;

import com.briteren.android.cards.PlayActivity;
import com.briteren.android.cards.preferences.MainPreferencesActivity;
import com.briteren.android.pitch.R;

/**
 * The main menu's configuration: the side images, whether the rules explanation shows, whether
 * the title has the "by" form, the computer level and game variation spinners, the game screen
 * and the settings screen.
 */
public final class MainMenuConfig {
    public final int leftImage = R.drawable.main_left_image;
    public final int rightImage = R.drawable.main_right_image;
    public final boolean showRulesExplanation = true;
    public final boolean byTitle = true;
    public final Object computerLevelSpinner;
    public final Object gameVariationSpinner;
    public final Class<?> gameActivity = PlayActivity.class;
    public final Class<?> settingsActivity = MainPreferencesActivity.class;

    public MainMenuConfig(Object computerLevelSpinner, Object gameVariationSpinner) {
        this.computerLevelSpinner = computerLevelSpinner;
        this.gameVariationSpinner = gameVariationSpinner;
    }
}
