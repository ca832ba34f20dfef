/*
 * Enables the custom-rules save button only while the edited text is non-empty, checking on every
 * change. The before and after callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.briteren.android.pitch.R;

public final class SaveButtonTextWatcher implements TextWatcher {
    public final CustomRulesDialog dialog;

    public SaveButtonTextWatcher(CustomRulesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only the changed field counts: clearing one name disables save even if the other is
        // filled, and typing one character, length 1, enables it.
        String text = charSequence.toString();
        boolean enabled = text.length() > 0;
        View btn = dialog.dialogView.findViewById(R.id.save_custom_game_rules_dialog_save_button);
        btn.setEnabled(enabled);
    }
}
