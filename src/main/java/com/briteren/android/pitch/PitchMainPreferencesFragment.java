/*
 * Defines the pitch settings screens. The main fragment takes all its behavior from the
 * bidding-aggressiveness base fragment. The nested fragment inflates the game-rules XML and, on
 * each refresh, shows or hides the bidding-related entries from the stored bidding flag.
 */
package com.briteren.android.pitch;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.briteren.android.cards.preferences.AbstractSettingsFragment;
import com.briteren.android.cards.preferences.WithBiddingAggressivenessMainPreferencesFragment;

import app.bidding.GameSettings;

public class PitchMainPreferencesFragment extends WithBiddingAggressivenessMainPreferencesFragment {
    /**
     * Kept public and static so the framework can recreate the fragment by itself.
     */
    public static class GameRulesSettingFragment extends AbstractSettingsFragment {
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.main_preferences_game_rules, rootKey);
        }

        /**
         * Calls the base refresh first, then sets the visibility of seven bidding-related entries
         * together, so with bidding off all seven are hidden.
         */
        @Override
        public final void refreshPreferenceState(SharedPreferences sharedPreferences) {
            super.refreshPreferenceState(sharedPreferences);
            // Runs only when this screen holds the stickTheDealer entry. If bidding was never
            // stored, the default from GameSettings.defaultRules is used.
            if (findPreference("stickTheDealer")!=null) {
                final boolean bidding = GameSettings.getInstance().prefs.getBoolean("bidding", GameSettings.defaultRules.bidding);
                findPreference("stickTheDealer").setVisible(bidding);
                findPreference("dealerCanStealType").setVisible(bidding);
                findPreference("shootTheMoonType").setVisible(bidding);
                findPreference("minimumBidType").setVisible(bidding);
                findPreference("needSuitToCallIt").setVisible(bidding);
                findPreference("misdealType").setVisible(bidding);
                findPreference("suitWithNineAndTwoOrMoreCardsMustBidNineOrMore").setVisible(bidding);
            }
        }
    }
}
