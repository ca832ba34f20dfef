/*
 * Preference dialog with one name label and one level spinner for each of four seats. The stored
 * comma-joined value is split to preselect each spinner. On a positive close, each spinner's
 * position is mapped back to its level value, and the four values are joined and stored if the
 * change listener accepts them.
 */
package dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceDialogFragmentCompat;

import cards.bridge.Seat;

import com.briteren.android.cards.preferences.PlayerComputerLevelsPreference;

import java.util.ArrayList;

/**
 * Chooses the computer level of each seat: a player name and a level list per seat, in seat
 * order. The value is the four level values joined by ','.
 */
public class PlayerComputerLevelsDialogFragment extends PreferenceDialogFragmentCompat {
    public Spinner[] levelViews;

    @Override
    protected View onCreateDialogView(Context context) {
        PlayerComputerLevelsPreference preference = (PlayerComputerLevelsPreference) getPreference();
        // The stored value must have at least four comma-separated parts, one per seat, or the
        // loop below indexes past the array.
        String[] levels = preference.selectedValue.split(",");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The seat count is fixed at four, whatever the stored value holds.
        levelViews = new Spinner[4];
        for (int i = 0; i < levelViews.length; i++) {
            TextView nameView = new TextView(context);
            nameView.setText((String) preference.playerNames.get(Seat.get(i)));
            layout.addView(nameView);
            levelViews[i] = new Spinner(context);
            levelViews[i].setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_spinner_dropdown_item, preference.levelEntries));
            // Selection goes by position in levelValues, so levelEntries must list labels in the
            // same order as levelValues lists values.
            levelViews[i].setSelection(preference.levelValues.indexOf(levels[i]));
            layout.addView(levelViews[i]);
        }
        return layout;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            PlayerComputerLevelsPreference preference = (PlayerComputerLevelsPreference) getPreference();
            ArrayList<Object> levels = new ArrayList<>();
            for (Spinner levelView : levelViews) {
                // The selected position indexes levelValues, the reverse of the mapping used when
                // the dialog opened.
                levels.add(preference.levelValues.get(levelView.getSelectedItemPosition()));
            }
            // With values 1, 2, 2, 3 for the four seats, the stored value is "1,2,2,3".
            String value = TextUtils.join(",", levels);
            if (preference.callChangeListener(value)) {
                preference.setValue(value);
            }
        }
    }
}
