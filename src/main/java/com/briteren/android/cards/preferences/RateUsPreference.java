/*
 * When tapped, this preference sets a don't-show-again flag in the private "RateUsManager"
 * preferences file, then hands the context to RateUsManager.suppressPrompt. The preference itself
 * opens no screen and shows no dialog.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.preference.Preference;

import rating.RateUsManager;

public class RateUsPreference extends Preference
{
    public RateUsPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RateUsPreference(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr, 0);
    }

    public RateUsPreference(Context context)
    {
        super(context, null);
    }

    @Override
    protected final void onClick()
    {
        Context context = this.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
            "RateUsManager", Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, so the flag may reach disk after suppressPrompt has
        // already run.
        sharedPreferences.edit().putBoolean(
            "PREF_RATE_US_DONT_SHOW_AGAIN", true).apply();

        RateUsManager.suppressPrompt(context);
    }
}
