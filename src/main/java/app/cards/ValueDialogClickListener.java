package app.cards;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.function.Consumer;

import actions.AppActions;

/**
 * Passes the parsed number to the owner whichever button was pressed, because which is never read.
 */
public final class ValueDialogClickListener implements DialogInterface.OnClickListener {

    public final AppActions owner;
    public final EditText input;
    public final long defaultValue;

    public ValueDialogClickListener(AppActions owner, EditText input, long defaultValue) {
        this.owner = owner;
        this.input = input;
        this.defaultValue = defaultValue;
    }

    // parses the entered number, falling back to the default value
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String newValue = input.getText().toString();
        long val = defaultValue;
        try {
            // Empty, non-numeric or out-of-range text throws here, which leaves val at
            // defaultValue.
            val = Long.parseLong(newValue);
        } catch (NumberFormatException e) {
        }
        ((Consumer<Long>) owner.second).accept(val);
    }
}
