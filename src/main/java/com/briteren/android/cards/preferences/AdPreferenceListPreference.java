/*
 * Provides a list preference for the ad option. It drops the "REMOVE_ADS" entry when Google Play
 * services is not available, and it intercepts a choice of that entry to start the remove-ads
 * purchase instead of storing it. Both constructors run the same setup.
 */
package com.briteren.android.cards.preferences;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.briteren.android.pitch.PitchApplication;

import com.google.android.gms.common.GoogleApiAvailability;

public class AdPreferenceListPreference extends ListPreference {

	/**
	 * It is kept because callChangeListener casts it to Activity to start the purchase.
	 */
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
		// All instances share the one simple summary provider, which shows the chosen entry.
		setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());

		// do not show removeAds option if Google Play services are not available (0 means available)
		boolean hideRemoveAds = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(PitchApplication.instance.getApplicationContext(),
				GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 0;

		if (hideRemoveAds) {
			final int index = findIndexOfValue("REMOVE_ADS");
			if (index != -1) {
				// remove index element from entries & entry values
				final CharSequence[] entries = getEntries();
				final CharSequence[] entryValues = getEntryValues();
				// The new arrays are one shorter and copy every entry except index. For example,
				// with three entries and REMOVE_ADS at 1, old 0 and 2 become new 0 and 1. Entries
				// and values are parallel, so both are filtered by the same index.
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

				setEntries(newEntries);
				setEntryValues(newEntryValues);
			}
		}
	}

	@Override
	public final boolean callChangeListener(Object value) {
		// Returning false vetoes the change, so REMOVE_ADS is not persisted here. No registered
		// change listener is consulted, since super is never called.
		if ("REMOVE_ADS".equals(value)) {
			final Activity activity = (Activity) context;
			PitchApplication.instance.billingState.purchaseRemoveAds(activity);
			return false;
		}
		return true;
	}
}
