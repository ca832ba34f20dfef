/*
 * Holds the inflated custom-rules dialog view and the ids of two radio buttons and two name
 * fields, and checks one radio while unchecking the other.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

import com.briteren.android.pitch.R;

public final class CustomRulesDialog {
    public static final int[] radioButtonIds = {
            R.id.save_custom_game_rules_dialog_radio_button_one,
            R.id.save_custom_game_rules_dialog_radio_button_two
    };
    public static final int[] editTextIds = {
            R.id.save_custom_game_rules_dialog_edit_text_one,
            R.id.save_custom_game_rules_dialog_edit_text_two
    };

    public View dialogView;
    
    /**
     * Index 0 or 1 checks that radio and clears the other, while any other index leaves both
     * unchecked. dialogView must be set before this is called.
     */
    public final void selectRadio(int index) {
        for (int i = 0; i < 2; i++) {
            View view = dialogView.findViewById(radioButtonIds[i]);
            RadioButton radioButton = (RadioButton)view;
            boolean checked = i == index;
            radioButton.setChecked(checked);
        }
    }
}
