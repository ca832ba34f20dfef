/*
 * Serves as the shared base for preference fragments. It routes custom preference types to their
 * own dialog fragments and keeps some preferences' visibility and values in step with shared
 * preferences. The change listener is registered in onResume and removed in onPause.
 * refreshPreferenceState runs on resume and on every change, and a change also re-applies the game
 * variation from the loaded rules. refreshPreferenceState touches only preferences the current
 * screen contains, so subclasses loading different XML can share it.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import background.CustomBackgroundDialogFragment;

import com.briteren.android.pitch.PitchApplication;

import dialogs.ColorListDialogFragment;
import dialogs.ImageListDialogFragment;
import dialogs.PlayerComputerLevelsDialogFragment;
import dialogs.PlayerNamesDialogFragment;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.pitch.ScoringMode;

import app.ui.AdType;
import app.ui.GameSettings;

/**
 * Base class for all preference fragments.
 */
public abstract class AbstractSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public final void onPause() {
		// Unregistering here pairs with the registration in onResume(), so at most one registration of
		// this listener is active.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
		refreshPreferenceState(defaultSharedPreferences);
	}

	@Override
	public final void onDisplayPreferenceDialog(Preference preference) {
		// A dialog already shown under the shared tag means a second tap would stack another, so
		// the request is dropped.
		if (getParentFragmentManager().findFragmentByTag("DIALOG_FRAGMENT_TAG") != null) {
			return;
		}

		PreferenceDialogFragmentCompat dialogFragment = null;
		// Each custom type gets its own dialog with the preference key in a one-entry bundle; the
		// background choice is matched by key rather than by class, and it is tested before the
		// computer-levels type.
		if (preference instanceof ImageListPreference) {
			final String key = preference.getKey();
			dialogFragment = new ImageListDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.setArguments(args);
		} else if (preference instanceof PlayerNamesDialogPreference) {
			final String key = preference.getKey();
			dialogFragment = new PlayerNamesDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.setArguments(args);
		} else if (preference instanceof ColorListPreference) {
			final String key = preference.getKey();
			dialogFragment = new ColorListDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.setArguments(args);
		} else if (preference.getKey().equals("customBackgroundType")) {
			final String key = preference.getKey();
			dialogFragment = new CustomBackgroundDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.setArguments(args);
		} else if (preference instanceof PlayerComputerLevelsPreference) {
			final String key = preference.getKey();
			dialogFragment = new PlayerComputerLevelsDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.setArguments(args);
		}

		if (dialogFragment != null) {
			// The target fragment links the dialog back to this screen.
			dialogFragment.setTargetFragment(this, 0);
			dialogFragment.show(getParentFragmentManager(), "DIALOG_FRAGMENT_TAG");
		} else {
			// Any other preference gets the library's stock dialog.
			super.onDisplayPreferenceDialog(preference);
		}
	}

	public void refreshPreferenceState(SharedPreferences sharedPreferences) {
		final GameSettings gameSettings = PitchApplication.settings;
		// Only screens holding both keys toggle them. With NUMBER_OF_POINTS (also the default when
		// unset) pointsToGameOver shows and handsToGameOver hides; any other mode does the
		// reverse. A stored string that is not a ScoringMode name makes valueOf throw.
		if (findPreference("handsToGameOver") != null
				&& findPreference("pointsToGameOver") != null)
		{
			final String gameOverChoice = sharedPreferences.getString("gameOverChoice",
																			ScoringMode.NUMBER_OF_POINTS.toString());
			final boolean choseNumberOfPoints = ScoringMode.valueOf(gameOverChoice) == ScoringMode.NUMBER_OF_POINTS;
			findPreference("handsToGameOver").setVisible(!choseNumberOfPoints);
			findPreference("pointsToGameOver").setVisible(choseNumberOfPoints); 
		}

		// Falling back to the preference's current value means a missing key leaves the shown
		// choice unchanged.
		final ListPreference backgroundPreference = findPreference("customBackgroundType");
		if (backgroundPreference != null)
		{
			// An own image is stored by the helper activity while this screen waits behind it.
			backgroundPreference.setValue(sharedPreferences.getString("customBackgroundType", backgroundPreference.getValue()));
		}

		final Preference adChoicePreference = findPreference("adChoice");
		if (adChoicePreference != null)
		{
			// If the package lookup fails, the install time stays 0 (the epoch), which is never
			// after the cutoff, so only an existing remove-ads choice can hide the preference.
			long installedEpoch = 0;
			final Context context = PitchApplication.instance.getApplicationContext();
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				installedEpoch = packageInfo.firstInstallTime; 
			} catch (PackageManager.NameNotFoundException e) { /* do nothing */ }
			final Date installDate = new Date(installedEpoch);

			Date removeAdsDate;
			// The cutoff is parsed in the default time zone; on a parse failure it becomes the
			// epoch, so any install time after the epoch counts as later.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			try {
				removeAdsDate = df.parse("2024-01-01");
			} catch (ParseException e) {
				removeAdsDate = new Date(0L);
			}
			final boolean installedAfterRemoveAdsReleaseDate = installDate.after(removeAdsDate);

			final PreferenceGroup uiFeaturesCategory = (PreferenceGroup) findPreference("moreUISettings");
			// The preference is removed from the "moreUISettings" group when remove-ads is already
			// chosen or the first install came after the cutoff; a screen without that group keeps
			// it.
			if (uiFeaturesCategory != null && (gameSettings.getAdChoice() == AdType.REMOVE_ADS || installedAfterRemoveAdsReleaseDate)) {
				// remove the ad choice preference from its group
				uiFeaturesCategory.removePreference(adChoicePreference);
			}
		}
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The refresh runs first, then the rules now stored are loaded through the bidding
		// settings type and passed to ensureGameVariation.
		refreshPreferenceState(sharedPreferences);
		final GameSettings gameSettings = PitchApplication.settings;
		gameSettings.ensureGameVariation(((app.bidding.GameSettings) gameSettings).loadRules());
	}

}
