/*
 * Opens the game-rules sub-screen of the settings activity with a fresh GameSettings and checks
 * how it reacts. The bidding switch hides the bidding-only rules, and changing any rule moves the
 * variation to a custom one. Leaving the screen with rules the engine corrects shows a toast and
 * stores the corrected rules, while default rules leave no toast. screen() idles the main looper
 * before returning the fragment in content_container, which after openRules is the rules screen.
 */
package com.briteren.android.cards.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import app.bidding.GameSettings;
import app.game.rules.BidOptions;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import com.briteren.pitch.ai.PitchCppAiWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The game-rules screen: bidding-only rules, the variation following the rules, the engine's check. */
@RunWith(RobolectricTestRunner.class)
public class RulesSettingsTest {
    GameSettings settings;
    ActivityController<MainPreferencesActivity> controller;
    PreferenceFragmentCompat rules;

    @Before
    public void openRules() {
        GameSettings.instance = null;
        PitchApplication.settings = settings = GameSettings.getInstance();
        controller = Robolectric.buildActivity(MainPreferencesActivity.class).setup();
        // The rules are a sub-screen reached from the main settings list, so the entry is clicked
        // and the resulting fragment kept as rules.
        screen().findPreference("gameRulesSettings").performClick();
        rules = screen();
    }

    PreferenceFragmentCompat screen() {
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    @Test
    public void biddingRulesHideWithoutBidding() {
        assertTrue(settings.prefs.getBoolean("bidding", false));
        assertTrue(rules.findPreference("minimumBidType").isVisible());
        // Clicking the switch turns bidding off: the bidding-only rules hide, while rules such as
        // leadType stay visible.
        rules.findPreference("bidding").performClick();
        assertFalse(rules.findPreference("minimumBidType").isVisible());
        assertFalse(rules.findPreference("stickTheDealer").isVisible());
        assertTrue(rules.findPreference("leadType").isVisible());
    }

    @Test
    public void aChangedRuleMakesTheVariationCustom() {
        assertEquals("PARTNERSHIP_AUCTION", settings.prefs.getString("gameVariation", null));
        rules.findPreference("mustWinByTwo").performClick();
        // A single rule change stores a variation whose name starts with CUSTOM, in place of the
        // default PARTNERSHIP_AUCTION.
        assertTrue(settings.prefs.getString("gameVariation", null).startsWith("CUSTOM"));
    }

    @Test
    public void rulesTheEngineCorrectsAreAdjustedWithAMessage() {
        // thirteen cards each cannot be dealt from a deck with six ranks removed
        ((ListPreference) rules.findPreference("removeCardsType")).setValue("SIX_CARDS");
        ((ListPreference) rules.findPreference("initialDealType")).setValue("THIRTEEN_CARDS");
        // Navigating up and then pausing and stopping leave the screen; the toast is checked only
        // after these steps.
        controller.get().onSupportNavigateUp();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        assertEquals(controller.get().getString(R.string.settings_adjusted_toast_message), ShadowToast.getTextOfLatestToast());
        BidOptions stored = settings.loadRules();
        // The stored code, passed to the engine with the val| prefix, comes back unchanged, so the
        // stored rules are already ones the engine accepts.
        assertEquals(stored.getCode(), new PitchCppAiWrapper().query("val|" + stored.getCode()));
    }

    @Test
    public void validRulesLeaveNoMessage() {
        controller.get().onSupportNavigateUp();
        controller.pause().stop();
        // With the default rules, no toast is shown at all.
        assertEquals(null, ShadowToast.getLatestToast());
    }
}
