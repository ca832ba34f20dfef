/*
 * Dialog button handler. Action 0 calls startGame(true, null), the new-game prompt's Yes. Any
 * other code resets preferences, clears the intent data and recreates the activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.briteren.android.pitch.PitchApplication;

public final class NewGameDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivityBase activity;

    public NewGameDialogListener(MainActivityBase activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
        case 0: {
            activity.startGame(true, null);
            break;
        }
        default: {
            PitchApplication.settings.resetPreferences();
            // recreate reuses this intent, so clearing its data keeps the old data from being
            // handled again.
            activity.getIntent().setData(null);
            activity.recreate();
            break;
        }
        }
    }
}
