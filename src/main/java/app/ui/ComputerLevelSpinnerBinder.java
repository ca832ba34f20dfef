/*
 * Binds a spinner to a fixed list of seven level strings. setUpSpinner attaches the selection
 * listener and an adapter built from the level label array. selectValue moves the selection to the
 * stored value's position in levels, so it relies on the label positions matching that list.
 */
package app.ui;

import android.widget.Spinner;

import app.widget.SpinnerAdapter;
import com.google.common.collect.ImmutableList;
import com.briteren.android.pitch.R;

/// Binds the computer level spinner on the main screen to its stored value.
public final class ComputerLevelSpinnerBinder implements MenuCallback {

    public static final ImmutableList<String> levels = ImmutableList.of(
            "1,1,1,1", "2,2,2,2", "3,3,3,3", "4,4,4,4", "5,5,5,5", "6,6,6,6", "VARIES_NOT_USED");

    public static ImmutableList<String> getLevels() {
        return levels;
    }

    @Override
    public void setUpSpinner(MainActivityBase owner) {
        Spinner spinner = owner.findViewById(R.id.main_computer_level_spinner);
        spinner.setOnItemSelectedListener(new PlayerLevelSelectListener(owner));

        // Create an adapter over the level labels.
        String[] values = owner.getResources().getStringArray(
                R.array.main_screen_computer_levels);
        SpinnerAdapter adapter = new SpinnerAdapter(this, owner, values, owner);
        spinner.setAdapter(adapter);
    }

    @Override
    public void selectValue(MainActivityBase owner, String value) {
        Spinner spinner = owner.findViewById(R.id.main_computer_level_spinner);
        int index = levels.indexOf(value);

        // Unknown values fall back to the last entry.
        if (index < 0) {
            // An unknown value such as "9,9,9,9" gives index 6, the last entry.
            index = levels.size() - 1;
        }

        // This guard keeps setSelection within the adapter, so a label array shorter than seven
        // entries leaves the fallback unselected.
        if (index >= 0 && index < spinner.getAdapter().getCount()) {
            spinner.setSelection(index);
        }
    }
}
