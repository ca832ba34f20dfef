/*
 * Preference dialog that shows each list entry with a picture supplied by the subclass's
 * getImageRes. A tap on a row records the index and closes the dialog as if the positive button
 * were pressed. The library then calls onDialogClosed, which stores the chosen entry value if the
 * change listener allows it.
 */
package dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.briteren.android.pitch.R;

/**
 * Single-choice dialog of a list preference whose rows show a picture next to each entry. A tap
 * on a row chooses it and closes the dialog.
 */
public abstract class ImageChoiceDialogFragment extends PreferenceDialogFragmentCompat {
    /**
     * Index of the checked row; -1 when the stored value matches no entry.
     */
    public int selectedIndex;

    /** The drawable shown for the entry at this position. */
    public abstract int getImageRes(int position);

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        ListPreference preference = (ListPreference) getPreference();
        // findIndexOfValue gives -1 for a value not among the entries, so no row starts checked.
        selectedIndex = preference.findIndexOfValue(preference.getValue());
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(builder.getContext(),
                R.layout.image_list_dialog_item, android.R.id.text1, preference.getEntries()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((ImageView) view.findViewById(R.id.image)).setImageResource(getImageRes(position));
                return view;
            }
        };
        // Reporting BUTTON_POSITIVE before dismissing makes the library pass true to
        // onDialogClosed. A plain dismiss would count as a cancel and save nothing.
        builder.setSingleChoiceItems(adapter, selectedIndex, (dialog, which) -> {
            selectedIndex = which;
            onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
        });
        // Removes the OK button, since a row tap already confirms the choice.
        builder.setPositiveButton(null, null);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        ListPreference preference = (ListPreference) getPreference();
        // The index check skips saving when nothing was ever chosen, so the -1 from an unmatched
        // value is never used as an array index.
        if (positiveResult && selectedIndex >= 0) {
            String value = preference.getEntryValues()[selectedIndex].toString();
            // The change listener can veto the new value, in which case the stored value stays as
            // it was.
            if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
        }
    }
}
