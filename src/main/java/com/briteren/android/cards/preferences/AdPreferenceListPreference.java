package com.briteren.android.cards.preferences;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.briteren.android.pitch.PitchApplication;

import playservices.PlayServicesAvailability;
import playservices.PlayServicesRequirements;

import summary.AdPreferenceDataStore;

/**
 * Ad choice list in which REMOVE_ADS starts a purchase request instead of being accepted as a
 * value.
 */
public class AdPreferenceListPreference extends ListPreference {

	public final Context context;

	public AdPreferenceListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		hideRemoveAdsEntry();
	}

	public AdPreferenceListPreference(Context context) {
		super(context, null);
		this.context = context;
		hideRemoveAdsEntry();
	}

	public final void hideRemoveAdsEntry() {
		// All instances share one AdPreferenceDataStore, which is created on first use.
		if (AdPreferenceDataStore.instance == null) {
			AdPreferenceDataStore.instance = new AdPreferenceDataStore();
		}
		l0 = AdPreferenceDataStore.instance;
		i();

		// do not show removeAds option if Google Play services are not available (0 means available)
		boolean hideRemoveAds = PlayServicesAvailability.instance.checkAvailability(PitchApplication.instance.getApplicationContext(),
				PlayServicesRequirements.MIN_VERSION) != 0;

		if (hideRemoveAds) {
			// Both arrays are rebuilt one element shorter, skipping the same index, so entries and
			// values stay aligned. For example, values [A, REMOVE_ADS, B] with index 1 become [A,
			// B].
			final int index = D("REMOVE_ADS");
			if (index != -1) {
				// remove index element from entries & entry values
				final CharSequence[] entries = this.t0;
				final CharSequence[] entryValues = this.u0;
				final int newLength = entryValues.length - 1;
				CharSequence[] newEntries = new CharSequence[newLength];
				CharSequence[] newEntryValues = new CharSequence[newLength];
				int j = 0;
				for (int i = 0; i < entryValues.length; ++i)
				{
					if (i != index)
					{
						newEntries[j] = entries[i];
						newEntryValues[j] = entryValues[i];
						j++;
					}
				}

				this.t0 = newEntries;
				this.u0 = newEntryValues;
			}
		}
	}

	@Override
	public final boolean a(String value) {
		// Only REMOVE_ADS returns false. The cast requires this preference to have been built with
		// an Activity context.
		if ("REMOVE_ADS".equals(value)) {
			final Activity activity = (Activity) context;
			PitchApplication.instance.billingState.requestRemoveAds(activity);
			return false;
		}
		return true;
	}
}
