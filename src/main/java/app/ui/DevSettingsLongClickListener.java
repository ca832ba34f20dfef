/*
 * Counts long clicks. When a second or later one comes within 2.5 seconds of creation, it shows a
 * "Continue?" dialog. Yes opens development settings through DialogActionListener action 0, and No
 * cancels through DismissDialogListener action 2.
 */
package app.ui;

import android.view.View;

import com.briteren.android.pitch.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DevSettingsLongClickListener implements View.OnLongClickListener {
    public final MainActivityBase activity;
    public final long startTime;
    public int clickCount;

    public DevSettingsLongClickListener(MainActivityBase activity) {
        this.activity = activity;
        // The window is measured from construction, not from the first click, so after 2500 ms the
        // dialog never shows.
        this.startTime = System.currentTimeMillis();
        clickCount = 0;
    }

    @Override
    public final boolean onLongClick(View v) {
        ++clickCount;
        long elapsed = System.currentTimeMillis() - startTime;
        // A second long click shortly after creation offers the development settings
        if (elapsed < 2500 && clickCount >= 2) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle("Continue?");
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.generic_yes, new DialogActionListener(0, this));
            builder.setNegativeButton(R.string.generic_no, new DismissDialogListener(2));
            builder.create().show();
        }
        // Returning true consumes the long click in every case.
        return true;
    }
}
