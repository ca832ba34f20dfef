package com.briteren.android.pitch;

import android.content.SharedPreferences;

import com.briteren.android.cards.preferences.AbstractSettingsFragment;
import com.briteren.android.cards.preferences.WithBiddingAggressivenessMainPreferencesFragment;

import settings.GameSettings;

public class PitchMainPreferencesFragment extends WithBiddingAggressivenessMainPreferencesFragment {
    /**
     * Game rules screen. It updates the bidding-related options from the current bidding setting.
     */
    public static class GameRulesSettingFragment extends AbstractSettingsFragment {
        @Override
        public final void onCreatePreferences(String rootKey) {
            f0(R.xml.main_preferences_game_rules, rootKey);
        }

        @Override
        public final void refreshPreferenceState(SharedPreferences sharedPreferences) {
            super.refreshPreferenceState(sharedPreferences);
            // Runs only when this screen holds the stickTheDealer entry. If bidding was never
            // stored, the default from GameSettings.defaultOptions is used.
            if (c0("stickTheDealer")!=null) {
                final boolean bidding = GameSettings.getInstance().prefs.getBoolean("bidding", GameSettings.defaultOptions.bidding);
                // Each of these seven options gets the same bidding flag.
                c0("stickTheDealer").x(bidding);
                c0("dealerCanStealType").x(bidding);
                c0("shootTheMoonType").x(bidding);
                c0("minimumBidType").x(bidding);
                c0("needSuitToCallIt").x(bidding);
                c0("misdealType").x(bidding);
                c0("suitWithNineAndTwoOrMoreCardsMustBidNineOrMore").x(bidding);
            }
        }
    }
}
