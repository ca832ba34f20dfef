package com.briteren.android.cards.preferences;

import android.content.Context;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import com.briteren.pitch.ai.PitchCppAiWrapper;

import app.cards.Placement;
import app.cards.ResultListener;

import gamesettings.PitchGameSettings;

import app.game.rules.BidOptions;

import ui.GameSettings;

/**
 * Root settings screen, built from several XML sections. Subclasses can swap the computer-players
 * section through getSectionXmlRes.
 */
public class MainPreferencesFragment extends AbstractSettingsFragment {
	@Override
	public final void Q() {
		super.Q();

		// let the native AI validate the rules and adopt its adjusted version
		final GameSettings gameSettings = PitchApplication.appComponent;
		BidOptions options = ((PitchGameSettings) gameSettings).loadRules();
		PitchCppAiWrapper aiWrapper = new PitchCppAiWrapper();
		aiWrapper.setState(options);
		// The reply is compared with the name that was sent. Any difference means the native side
		// changed the rules.
		String result = aiWrapper.query("val|" + options.getName());
		boolean adjustedOptions = !result.equals(options.getName());
		if (adjustedOptions) {
			// Fields are copied one by one into the loaded options. A new option field must be
			// added here too, or it keeps its unadjusted value.
			BidOptions adjusted = new BidOptions(result);
			options.option1 = adjusted.option1;
			options.option2 = adjusted.option2;
			options.option3 = adjusted.option3;
			options.option4 = adjusted.option4;
			options.option5 = adjusted.option5;
			options.option6 = adjusted.option6;
			options.option7 = adjusted.option7;
			options.option8 = adjusted.option8;
			options.option9 = adjusted.option9;
			options.option10 = adjusted.option10;
			options.option11 = adjusted.option11;
			options.option12 = adjusted.option12;
			options.option13 = adjusted.option13;
			options.option14 = adjusted.option14;
			options.option15 = adjusted.option15;
			options.option16 = adjusted.option16;
			options.option17 = adjusted.option17;
			options.option18 = adjusted.option18;
			options.option19 = adjusted.option19;
			options.option20 = adjusted.option20;
			options.option21 = adjusted.option21;
			options.option22 = adjusted.option22;
			options.option23 = adjusted.option23;
			options.option24 = adjusted.option24;
			options.option25 = adjusted.option25;
			options.option26 = adjusted.option26;
			options.option27 = adjusted.option27;
			options.option28 = adjusted.option28;
			options.option29 = adjusted.option29;
			options.option30 = adjusted.option30;
			options.option31 = adjusted.option31;
			options.option32 = adjusted.option32;
			options.option33 = adjusted.option33;
			options.option34 = adjusted.option34;
			options.option35 = adjusted.option35;
			options.option36 = adjusted.option36;
			options.option37 = adjusted.option37;
			options.option38 = adjusted.option38;
			options.option39 = adjusted.option39;
		}
		// When the rules come back unchanged, no message appears and nothing is applied.
		if (adjustedOptions) {
			Context c = q();
			ResultListener.showToast(c, c.getString(R.string.settings_adjusted_toast_message), Placement.BOTTOM);
			gameSettings.ensureGameVariation(options);
			gameSettings.applyGame(options);
		}
	}

	/**
	 * Overridable, so a subclass can supply a different computer-players section.
	 */
	public int getSectionXmlRes() {
		return R.xml.main_preferences_section_computer_players;
	}

	@Override
	public final void onCreatePreferences(String rootKey) {
		// The call order sets the order of sections on screen. The first call sets the root and
		// the later calls append to it.
		setPreferencesFromResource(R.xml.main_preferences, rootKey);

		addPreferencesFromResource(getSectionXmlRes());
		addPreferencesFromResource(R.xml.main_preferences_section_learning_features);
		addPreferencesFromResource(R.xml.main_preferences_section_user_interface);
		addPreferencesFromResource(R.xml.main_preferences_section_briteren);
	}

	/**
	 * Sub-screens inherit the refresh and change handling of the base class.
	 */
	public static class GameRulesSettingFragment extends AbstractSettingsFragment {
		@Override
		public final void onCreatePreferences(String rootKey) {
			setPreferencesFromResource(R.xml.main_preferences_game_rules, rootKey);
		}
	}

	public static class HandSortTypeSettingsFragment extends AbstractSettingsFragment {
		@Override
		public final void onCreatePreferences(String rootKey) {
			setPreferencesFromResource(R.xml.main_preferences_hand_sort_type_settings, rootKey);
		}
	}

	public static class MoreUiSettingsFragment extends AbstractSettingsFragment {
		@Override
		public final void onCreatePreferences(String rootKey) {
			setPreferencesFromResource(R.xml.main_preferences_more_ui_settings, rootKey);
		}
	}
}
