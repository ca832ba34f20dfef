/*
 * Selects the radio button paired with a name field when that field gains focus, so editing a
 * slot's name also picks that slot. Losing focus changes nothing.
 */
package app.ui;

import android.view.View;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final CustomRulesDialog dialog;
    public final int index;

    public EditTextFocusListener(CustomRulesDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            dialog.selectRadio(index);
        }
    }
}
