/*
 * Provides a dialog preference that stores the computer levels as one comma-separated string. Its
 * summary shows the display entry for the first level. setValue persists the value and notifies
 * only on real changes. onSetInitialValue feeds it either the stored string or the XML default.
 * Level names, level values and the player-names map are loaded at construction.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.pitch.GameSettings;

public class PlayerComputerLevelsPreference extends DialogPreference {
	/**
	 * levelEntries and levelValues are parallel resource arrays: entries are display text, values
	 * are what is stored.
	 */
	public final List levelEntries;
	public final HashMap playerNames;
	public final List levelValues;
	
	public String selectedValue;	
	/**
	 * It marks whether a first assignment happened, so setValue persists the first value even when
	 * it equals the current one.
	 */
	public boolean valueSet;

	public PlayerComputerLevelsPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
    	levelEntries = Arrays.asList(getContext().getResources().getStringArray(R.array.preference_computer_levels));
    	playerNames = PitchApplication.settings.getPlayerNamesMap();
		levelValues = Arrays.asList(getContext().getResources().getStringArray(R.array.preference_computer_level_values));

		// The summary maps the first seat's level to its entry by index in the two parallel arrays.
		// A null or unknown value shows the first entry.
		setSummaryProvider(preference -> {
			int index = selectedValue == null ? -1 : levelValues.indexOf(selectedValue.split(",")[0]);
			if (index < 0) {
				index = 0;
			}
			return (String) levelEntries.get(index);
		});		
	}

	/**
	 * For each comma part, the text before the first "-" is its level; the shared level is
	 * returned if all parts agree, otherwise "VARIES". For example, "2-a,2-b" gives "2" and
	 * "2-a,3-b" gives "VARIES"; an empty string gives "".
	 */
	public static String getCommonLevel(GameSettings gameSettings) {
		String[] labels = gameSettings.computerLevels.split(",");
		String level = null;
		for (String label: labels) {
			String[] parts = label.split("-");
			String labelLevel = parts[0];
			if (level == null) {
				level = labelLevel;
			} else if (!level.equals(labelLevel)) {
				return "VARIES";
			}
		}
		return level;
	}

	/** The stored levels, or the given default when none is stored. */
	public final String getPersistedValue(String defaultValue) {
		return getPersistedString(defaultValue);
	}

	public final void setValue(String value) {
		// TextUtils.equals treats two nulls as equal, so null to null is not a change.
		boolean changed = !TextUtils.equals(this.selectedValue, value);
		if (changed || !valueSet) {
			this.selectedValue = value;
			valueSet = true;
			persistString(value);
			if (changed) {
				// Dependents and the summary refresh only on an actual change; a first, unchanged
				// set just persists.
				notifyDependencyChange(shouldDisableDependents());
				notifyChanged();
			}
		}
	}	

	@Override
	protected final Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}
	
	@Override
	protected final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// When restoring, the stored string is used, falling back to the current selectedValue
		// (null at first); otherwise the XML default from onGetDefaultValue is used.
		setValue(restoreValue ? getPersistedString(selectedValue) : (String) defaultValue);
	}
}
