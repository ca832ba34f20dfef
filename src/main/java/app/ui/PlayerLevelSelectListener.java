/*
 * Bridges a spinner's selection to shared preferences: the selected position indexes the list from
 * ComputerLevelSpinnerBinder.getLevels, and the level string found there is saved.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

/**
 * Saves the selected computer level to the preferences, skipping the VARIES_NOT_USED entry.
 */
public final class PlayerLevelSelectListener implements AdapterView.OnItemSelectedListener {

    public final Context context;

    public PlayerLevelSelectListener(Context activity) {
        context = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The spinner's entries must be in the same order as getLevels, or the position picks the
        // wrong level.
        String level = (String) ComputerLevelSpinnerBinder.getLevels().get(position);
        // The literal goes first in equals, so a null level does not throw here.
        if (!"VARIES_NOT_USED".equals(level)) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("playerComputerLevels", level);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            edit.apply();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
