/*
 * Closes a dialog by action code: codes 1 to 3 cancel it, 4 dismisses it, and 0 or any other code
 * does nothing.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
        case 0: {
            break;
        }
        case 1: {
            // Unlike dismiss, cancel also notifies a cancel listener if one is set.
            dialog.cancel();
            break;
        }
        case 2: {
            dialog.cancel();
            break;
        }
        case 3: {
            dialog.cancel();
            break;
        }
        case 4: {
            dialog.dismiss();
            break;
        }
        default: {
            break;
        }
        }
    }
}
