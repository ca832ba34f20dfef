package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import background.CustomBackgroundDialogFragment;

import com.briteren.android.pitch.PitchApplication;

import dialogs.ColorListDialogFragment;
import dialogs.ImageListDialogFragment;
import dialogs.PlayerComputerLevelsDialogFragment;
import dialogs.PlayerNamesDialogFragment;

import gamesettings.PitchGameSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.pitch.ScoringMode;

import prefs.BasePreferenceDialogFragment;
import prefs.PreferenceListAdapter;
import prefs.PreferenceListFragment;
import prefs.SharedPreferenceManager;

import app.ui.AdType;
import ui.GameSettings;

/**
 * Base class for all preference fragments.
 */
public abstract class AbstractSettingsFragment extends PreferenceListFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public final void L() {
		// Unregistering here pairs with the registration in N(), so at most one registration of
		// this listener is active.
		preferenceManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.L();
	}

	@Override
	public final void N() {
		super.N();
		// After registering, the state is refreshed once, so changes made while unregistered still
		// show.
		preferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		SharedPreferences defaultSharedPreferences = SharedPreferenceManager.getDefaultSharedPreferences(q());
		refreshPreferenceState(defaultSharedPreferences);
	}

	@Override
	public final void showPreferenceDialog(Preference preference) {
		o();
		// A result for DIALOG_FRAGMENT_TAG makes this a no-op, so repeated clicks do not stack
		// dialogs.
		if (S.B("DIALOG_FRAGMENT_TAG") != null) {
			return;
		}

		// Each custom preference type gets its own dialog fragment, whose only argument is the
		// preference key. Unmatched preferences fall back to the default handling.
		BasePreferenceDialogFragment dialogFragment = null;
		if (preference instanceof ImageListPreference) {
			final String key = preference.L;
			dialogFragment = new ImageListDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.Z(args);
		} else if (preference instanceof PlayerNamesDialogPreference) {
			final String key = preference.L;
			dialogFragment = new PlayerNamesDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.Z(args);
		} else if (preference instanceof ColorListPreference) {
			final String key = preference.L;
			dialogFragment = new ColorListDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.Z(args);
		} else if (preference.L.equals("customBackgroundType")) {
			// This branch matches customBackgroundType by key rather than by type, and only after
			// the type checks above fail.
			final String key = preference.L;
			dialogFragment = new CustomBackgroundDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.Z(args);
		} else if (preference instanceof PlayerComputerLevelsPreference) {
			final String key = preference.L;
			dialogFragment = new PlayerComputerLevelsDialogFragment();
			Bundle args = new Bundle(1);
			args.putString("key", key);
			dialogFragment.Z(args);
		}

		if (dialogFragment != null) {
			dialogFragment.a0(this);
			dialogFragment.d0(S, "DIALOG_FRAGMENT_TAG");
		} else {
			super.showPreferenceDialog(preference);
		}
	}

	/**
	 * Each block runs only when its preferences exist on the current screen, so every settings
	 * screen can call this.
	 */
	public void refreshPreferenceState(SharedPreferences sharedPreferences) {
		final GameSettings gameSettings = PitchApplication.appComponent;
		if (findPreference("handsToGameOver") != null
				&& findPreference("pointsToGameOver") != null)
		{
			// Exactly one game-over limit is shown, matching the chosen mode, with
			// NUMBER_OF_POINTS as the default. A stored string that names no ScoringMode makes
			// valueOf throw.
			final String gameOverChoice = sharedPreferences.getString("gameOverChoice",
																			ScoringMode.NUMBER_OF_POINTS.toString());
			final boolean choseNumberOfPoints = ScoringMode.valueOf(gameOverChoice) == ScoringMode.NUMBER_OF_POINTS;
			findPreference("handsToGameOver").x(!choseNumberOfPoints);
			findPreference("pointsToGameOver").x(choseNumberOfPoints); 
		}

		final Preference adChoicePreference = findPreference("adChoice");
		if (adChoicePreference != null)
		{
			// If the lookup fails this stays 0, the epoch start, which is never after the cutoff.
			// The ad choice is then hidden only when ads were removed.
			long installedEpoch = 0;
			final Context context = PitchApplication.instance.getApplicationContext();
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				installedEpoch = packageInfo.firstInstallTime; 
			} catch (PackageManager.NameNotFoundException e) { /* do nothing */ }
			final Date installDate = new Date(installedEpoch);

			Date removeAdsDate;
			// The date is parsed in the default time zone, so the cutoff is local midnight. If
			// parsing fails the cutoff falls back to epoch 0, and any real install date counts as
			// after it.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			try {
				removeAdsDate = df.parse("2024-01-01");
			} catch (ParseException e) {
				removeAdsDate = new Date(0L);
			}
			final boolean installedAfterRemoveAdsReleaseDate = installDate.after(removeAdsDate);

			final PreferenceGroup uiFeaturesCategory = (PreferenceGroup) findPreference("moreUISettings");
			if (uiFeaturesCategory != null && (gameSettings.getAdChoice() == AdType.REMOVE_ADS || installedAfterRemoveAdsReleaseDate)) {
				// remove the ad choice preference from its group
				synchronized (uiFeaturesCategory) {
					// Removal is done inline on the group's fields while holding the group's lock.
					// Keep these steps in this order.
					adChoicePreference.C();
					if (adChoicePreference.i0_3 == uiFeaturesCategory) {
						adChoicePreference.i0_3 = null;
					}
					if (uiFeaturesCategory.p0.remove(adChoicePreference)) {
						final String key = adChoicePreference.L;
						if (key != null) {
							uiFeaturesCategory.n0.put(key, adChoicePreference.d());
							// Any pending run is cancelled before posting, so repeated removals
							// queue this runnable only once.
							uiFeaturesCategory.o0.removeCallbacks(uiFeaturesCategory.u0);
							uiFeaturesCategory.o0.post(uiFeaturesCategory.u0);
						}
						if (uiFeaturesCategory.s0) {
							adChoicePreference.p();
						}
					}
				}
				// let the list refresh its rows
				final PreferenceListAdapter adapter = uiFeaturesCategory.g0;
				if (adapter != null) {
					final Handler handler = adapter.handler;
					final Runnable syncRunnable = adapter.syncRunnable;
					// Same cancel-then-post pattern: several refreshes in a row trigger a single
					// sync.
					handler.removeCallbacks(syncRunnable);
					handler.post(syncRunnable);
				}
			}
		}
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Any key change, relevant or not, refreshes visibility and re-derives the game variation
		// from the stored rules.
		refreshPreferenceState(sharedPreferences);
		final GameSettings gameSettings = PitchApplication.appComponent;
		gameSettings.ensureGameVariation(((PitchGameSettings) gameSettings).loadRules());
	}

}
