package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.briteren.android.pitch.R;

public class PlayerNamesDialogPreference extends DialogPreference
{
    public String playerNames;
    public boolean hasValue;

    public PlayerNamesDialogPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The value is stored and passed to w() even when unchanged if no value was held yet; j() and
     * i() run only on a real change.
     */
    public final void setPlayerNames(String value)
    {
        boolean changed = !TextUtils.equals(this.playerNames, value);

        if (changed || !this.hasValue)
        {
            this.playerNames = value;
            this.hasValue = true;
            this.w(value);

            if (changed)
            {
                this.j(this.z());
                this.i();
            }
        }
    }

    @Override
    public final CharSequence f()
    {
        String str = this.e("");

        // Only exactly four colon-separated names fill the summary; "A:B:C" yields "", and so does
        // "A:B::", because split drops trailing empty strings.
        String[] splitValues = str.split(":");

        String names;
        if (splitValues.length == 4)
            names = this.B.getString(R.string.player_names_dialog_preference_summary,
                splitValues[0], splitValues[1], splitValues[2], splitValues[3]);
        else
            names = "";

        return names;
    }

    @Override
    public final Object q(TypedArray a, int index)
    {
        return a.getString(index);
    }

    @Override
    public final void u(Object defaultValue, boolean restorePersistedValue)
    {
        // Both branches go through setPlayerNames, so hasValue becomes true even when the string
        // is unchanged.
        String values = restorePersistedValue ? this.e(this.playerNames) : (String) defaultValue;

        this.setPlayerNames(values);
    }
}
