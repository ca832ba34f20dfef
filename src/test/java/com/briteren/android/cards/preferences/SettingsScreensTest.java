/*
 * Drives the settings activities under Robolectric and checks what each screen shows: the root
 * fragment and its title, a sub-screen opened from its entry, navigating up to the root and then
 * out, game-over limits that show or hide with the chosen mode, and the development slider writing
 * into the settings store. Each test starts from a new settings store. Each test reads the showing
 * fragment only after the main looper has run, because the fragment changes land there.
 */
package com.briteren.android.cards.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

import app.bidding.GameSettings;

import com.briteren.android.cards.DevelopmentSettingsActivity;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.PitchMainPreferencesFragment;
import com.briteren.android.pitch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screens as the app opens them: root, sub-screens, back, development screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /** The store is a static singleton: give it this test's application and preferences. */
    @Before
    public void freshStore() {
        GameSettings.instance = null;
        // PitchApplication.settings is pointed at the same new store, so app code reading it and
        // tests reading GameSettings.getInstance() share one set of preferences.
        PitchApplication.settings = GameSettings.getInstance();
    }

    /**
     * Idles the main looper first so a pending fragment replace or pop has finished, then returns
     * the fragment in the content container. The cast throws ClassCastException if that fragment
     * is not a preference screen.
     */
    static PreferenceFragmentCompat shown(androidx.fragment.app.FragmentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) a.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void subScreenOpensWithItsTitleAndUpReturns() {
        MainPreferencesActivity a = Robolectric.buildActivity(MainPreferencesActivity.class).setup().get();
        PreferenceFragmentCompat root = shown(a);
        assertTrue(root instanceof PitchMainPreferencesFragment);
        assertEquals("Settings", a.getTitle().toString());
        // the Pitch root carries the bidding-aggressiveness section and the other sections
        assertNotNull(root.findPreference("biddingAggressiveness2"));
        assertNotNull(root.findPreference("share"));

        // The click replaces the root with the sub-screen, and the activity title switches to the
        // sub-screen's.
        root.findPreference("handSortTypeSettings").performClick();
        PreferenceFragmentCompat sub = shown(a);
        assertTrue(sub instanceof MainPreferencesFragment.HandSortTypeSettingsFragment);
        assertEquals("Hand sorting", a.getTitle().toString());
        assertNotNull(sub.findPreference("suitSortType"));

        // The first navigate-up pops back to the root and returns true; the second has no screen
        // left to pop and finishes the activity.
        assertTrue(a.onSupportNavigateUp());
        assertTrue(shown(a) instanceof PitchMainPreferencesFragment);
        assertEquals("Settings", a.getTitle().toString());
        a.onSupportNavigateUp();
        assertTrue(a.isFinishing());
    }

    @Test
    public void gameOverLimitFollowsTheChosenMode() {
        // This is stored before the activity is built, so the rules screen opens in the hands
        // mode.
        GameSettings.getInstance().prefs.edit().putString("gameOverChoice", "NUMBER_OF_HANDS").commit();
        MainPreferencesActivity a = Robolectric.buildActivity(MainPreferencesActivity.class).setup().get();
        shown(a).findPreference("gameRulesSettings").performClick();
        PreferenceFragmentCompat rules = shown(a);
        assertEquals("Game rules", a.getTitle().toString());
        assertTrue(rules.findPreference("handsToGameOver").isVisible());
        assertFalse(rules.findPreference("pointsToGameOver").isVisible());
        ((androidx.preference.ListPreference) rules.findPreference("gameOverChoice")).setValue("NUMBER_OF_POINTS");
        // Setting the list value in code swaps which limit is visible at once, with no looper run
        // in between.
        assertFalse(rules.findPreference("handsToGameOver").isVisible());
        assertTrue(rules.findPreference("pointsToGameOver").isVisible());
    }

    @Test
    public void developmentScreenStoresTheThinkTimeIndex() {
        DevelopmentSettingsActivity a = Robolectric.buildActivity(DevelopmentSettingsActivity.class).setup().get();
        Preference p = shown(a).findPreference("minComputerThinkTime");
        ((SeekBarPreference) p).setValue(3);
        // The slider value 3 is stored as the int 3 under the same key, so the index is kept as it
        // is rather than a converted time.
        assertEquals(3, GameSettings.getInstance().prefs.getInt("minComputerThinkTime", 0));
    }
}
