/*
 * Builds the root settings screen from the main XML plus appended sections. Nested static
 * subclasses for rules, hand sorting and more UI settings each load a single XML. When this screen
 * stops, the current rules code is sent to the native AI with a "val|" prefix. If the reply
 * differs, it is parsed as adjusted rules, copied field by field into the loaded options, and then
 * applied with a toast.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import com.briteren.pitch.ai.PitchCppAiWrapper;


import app.game.rules.BidOptions;

import app.ui.GameSettings;

public class MainPreferencesFragment extends AbstractSettingsFragment {
	@Override
	public final void onStop() {
		super.onStop();

		// let the native AI validate the rules and adopt its adjusted version
		final GameSettings gameSettings = PitchApplication.settings;
		BidOptions options = ((app.bidding.GameSettings) gameSettings).loadRules();
		PitchCppAiWrapper aiWrapper = new PitchCppAiWrapper();
		aiWrapper.setState(options);
		// The reply is compared with the original code; an equal string means the native side
		// accepted the rules unchanged.
		String result = aiWrapper.query("val|" + options.getCode());
		boolean adjustedOptions = !result.equals(options.getCode());
		if (adjustedOptions) {
			// Fields are copied one by one into the loaded options object, so a field added to
			// BidOptions is carried over only if a line for it is added here.
			BidOptions adjusted = new BidOptions(result);
			options.junkPoints = adjusted.junkPoints;
			options.nineBidRule = adjusted.nineBidRule;
			options.shootTheMoonRule = adjusted.shootTheMoonRule;
			options.maxDiscards = adjusted.maxDiscards;
			options.variant = adjusted.variant;
			options.offThree = adjusted.offThree;
			options.minimumBid = adjusted.minimumBid;
			options.discardTrumpPointCards = adjusted.discardTrumpPointCards;
			options.initialLeader = adjusted.initialLeader;
			options.winCondition = adjusted.winCondition;
			options.dealerCanSteal = adjusted.dealerCanSteal;
			options.setPenalty = adjusted.setPenalty;
			options.removeCards = adjusted.removeCards;
			options.discardRefill = adjusted.discardRefill;
			options.handSize = adjusted.handSize;
			options.jokers = adjusted.jokers;
			options.gamePoint = adjusted.gamePoint;
			options.makerScoring = adjusted.makerScoring;
			options.discardRule = adjusted.discardRule;
			options.lowPointOwner = adjusted.lowPointOwner;
			options.lastTrickPoint = adjusted.lastTrickPoint;
			options.offJack = adjusted.offJack;
			options.kitty = adjusted.kitty;
			options.leadRule = adjusted.leadRule;
			options.needSuitToCallIt = adjusted.needSuitToCallIt;
			options.jokersEquivalent = adjusted.jokersEquivalent;
			options.offFive = adjusted.offFive;
			options.mustWinByTwo = adjusted.mustWinByTwo;
			options.partnership = adjusted.partnership;
			options.bidding = adjusted.bidding;
			options.stickTheDealer = adjusted.stickTheDealer;
			options.offAce = adjusted.offAce;
			options.misdeal = adjusted.misdeal;
			options.allTricksOpponentsMinusOne = adjusted.allTricksOpponentsMinusOne;
			options.followRule = adjusted.followRule;
			options.threeForThreeOfTrump = adjusted.threeForThreeOfTrump;
			options.nineForNineOfTrump = adjusted.nineForNineOfTrump;
			options.fiveForFiveOfTrump = adjusted.fiveForFiveOfTrump;
		}
		// The toast and re-application happen only when the AI changed something, with
		// ensureGameVariation before applyGame.
		if (adjustedOptions) {
			Context c = requireContext();
			Toast.makeText(c, c.getString(R.string.settings_adjusted_toast_message), Toast.LENGTH_SHORT).show();
			gameSettings.ensureGameVariation(options);
			gameSettings.applyGame(options);
		}
	}

	/**
	 * It is not final, so a subclass can supply a different computer-players section; the other
	 * sections are fixed.
	 */
	public int getSectionXmlRes() {
		return R.xml.main_preferences_section_computer_players;
	}

	@Override
	public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		// setPreferencesFromResource sets the root first; each add call then appends a section in
		// this order.
		setPreferencesFromResource(R.xml.main_preferences, rootKey);

		addPreferencesFromResource(getSectionXmlRes());
		addPreferencesFromResource(R.xml.main_preferences_section_learning_features);
		addPreferencesFromResource(R.xml.main_preferences_section_user_interface);
		addPreferencesFromResource(R.xml.main_preferences_section_briteren);
	}

	/**
	 * Sub-screens are public static nested classes so the activity's fragment factory can
	 * instantiate them by name.
	 */
	public static class GameRulesSettingFragment extends AbstractSettingsFragment {
		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.main_preferences_game_rules, rootKey);
		}
	}

	public static class HandSortTypeSettingsFragment extends AbstractSettingsFragment {
		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.main_preferences_hand_sort_type_settings, rootKey);
		}
	}

	public static class MoreUiSettingsFragment extends AbstractSettingsFragment {
		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			setPreferencesFromResource(R.xml.main_preferences_more_ui_settings, rootKey);
		}
	}
}
