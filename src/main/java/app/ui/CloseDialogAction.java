/*
 * Dismisses the given dialog when its click callback fires. The custom-rules dialog uses it for
 * its cancel button.
 */
package app.ui;

import android.app.Dialog;

import app.cards.DebouncedClickListener;
import androidx.appcompat.app.AlertDialog;

public final class CloseDialogAction extends DebouncedClickListener {
    public final Dialog dialog;

    public CloseDialogAction(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
    }
}
