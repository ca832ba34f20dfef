/*
 * Preference dialog with one single-line text field per player name. The names come from the app
 * settings' list when the dialog is built. On a positive close, the field texts are joined by ':'
 * and stored through the preference if its change listener accepts them.
 */
package dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.briteren.android.cards.preferences.PlayerNamesDialogPreference;
import com.briteren.android.pitch.PitchApplication;

import java.util.ArrayList;

/**
 * Edits the four player names, one field per seat in seat order, and stores them joined by ':'.
 */
public class PlayerNamesDialogFragment extends PreferenceDialogFragmentCompat {
    public EditText[] nameViews;

    @Override
    protected View onCreateDialogView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<String> names = PitchApplication.settings.getPlayerNamesList();
        // The field count follows the settings list's size rather than a fixed four.
        nameViews = new EditText[names.size()];
        for (int i = 0; i < nameViews.length; i++) {
            nameViews[i] = new EditText(context);
            nameViews[i].setSingleLine();
            nameViews[i].setText(names.get(i));
            layout.addView(nameViews[i]);
        }
        return layout;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            ArrayList<String> names = new ArrayList<>();
            for (EditText nameView : nameViews) {
                names.add(nameView.getText().toString());
            }
            // Names keep field order, so fields reading North, East, South and West store
            // "North:East:South:West".
            String value = TextUtils.join(":", names);
            PlayerNamesDialogPreference preference = (PlayerNamesDialogPreference) getPreference();
            // A vetoed value leaves the stored names unchanged.
            if (preference.callChangeListener(value)) {
                preference.setPlayerNames(value);
            }
        }
    }
}
