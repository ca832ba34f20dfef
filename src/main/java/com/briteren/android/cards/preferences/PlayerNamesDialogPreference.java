/*
 * Dialog preference holding one string of player names. The held field, the hasValue flag and
 * storage all change only through setPlayerNames, and both the restore path and the XML-default
 * path go through it. The summary ignores the field: it reads the persisted string back and needs
 * exactly four colon-separated names.
 */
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
    /**
     * Becomes true on the first setPlayerNames call; until then, even a value equal to the held
     * one is persisted.
     */
    public boolean hasValue;

    public PlayerNamesDialogPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The value is stored and passed to persistString() even when unchanged if no value was held yet;
     * notifyDependencyChange() and notifyChanged() run only on a real change.
     */
    public final void setPlayerNames(String value)
    {
        boolean changed = !TextUtils.equals(this.playerNames, value);

        if (changed || !this.hasValue)
        {
            this.playerNames = value;
            this.hasValue = true;
            this.persistString(value);

            if (changed)
            {
                this.notifyDependencyChange(this.shouldDisableDependents());
                this.notifyChanged();
            }
        }
    }

    @Override
    public final CharSequence getSummary()
    {
        String str = this.getPersistedString("");

        String[] splitValues = str.split(":");

        String names;
        // Any other count gives an empty summary. An empty store splits into one empty element,
        // and "A:B:C:" gives three because trailing empty parts are dropped. "A:B:C:D" fills the
        // four format arguments.
        if (splitValues.length == 4)
            names = this.getContext().getString(R.string.player_names_dialog_preference_summary,
                splitValues[0], splitValues[1], splitValues[2], splitValues[3]);
        else
            names = "";

        return names;
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray a, int index)
    {
        return a.getString(index);
    }

    @Override
    protected final void onSetInitialValue(boolean restorePersistedValue, Object defaultValue)
    {
        // When restoring, the held playerNames is the fallback if nothing is persisted; before any
        // set it is null.
        String values = restorePersistedValue ? this.getPersistedString(this.playerNames) : (String) defaultValue;

        this.setPlayerNames(values);
    }
}
