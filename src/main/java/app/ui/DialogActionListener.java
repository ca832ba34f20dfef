/*
 * Routes a dialog click to a target chosen by an action code, casting target to the type that code
 * expects. Code 0 opens development settings, 1 clears and refreshes statistics, 2 starts sign-in,
 * 3 runs a message dialog's OK runnable, and 4 restarts the play activity. Code 5 and any other
 * code treat id as a picked item index.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import dialogs.ImageChoiceDialogFragment;
import com.google.android.gms.internal.ads.MessageDialog;
import com.briteren.android.cards.DevelopmentSettingsActivity;
import com.briteren.android.cards.PlayActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
        case 0: {
            // target must be the DevSettingsLongClickListener, and its activity supplies the
            // context to start from.
            Context context = ((DevSettingsLongClickListener)target).activity;
            Intent intent = new Intent(context, DevelopmentSettingsActivity.class);
            context.startActivity(intent);
            break;
        }
        case 1: {
            StatisticsActivity activity = (StatisticsActivity)target;
            // Statistics are cleared before the screen refreshes.
            activity.clearStatistics();
            activity.refresh();
            break;
        }
        case 2: {
            ((PitchBaseActivity)target).startSignInIntent();
            dialog.dismiss();
            break;
        }
        case 3: {
            Runnable r = (Runnable)((MessageDialog)target).onOk;
            // A null onOk makes OK a no-op.
            if (r != null) {
                r.run();
            }
            break;
        }
        case 4: {
            PlayActivity activity = (PlayActivity)target;
            // restoreState is cleared before the relaunch. The activity class is then started with
            // NEW_TASK and CLEAR_TOP, and this instance finishes. This matches the play-again path
            // in GameOverFragment.
            activity.tableFragment.restoreState = false;
            Intent intent = new Intent(activity, activity.getClass());
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
            break;
        }
        case 5: {
            ImageChoiceDialogFragment listener = (ImageChoiceDialogFragment)target;
            // The clicked item index is stored first. The listener is then called as if the
            // positive button was pressed.
            listener.selectedIndex = id;
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
            break;
        }
        default: {
            ImageChoiceDialogFragment listener = (ImageChoiceDialogFragment)target;
            // This matches case 5, so a code outside 0 to 5 still acts as an item pick. For
            // example, action 7 with id 2 sets selectedIndex to 2 and fires the positive button.
            listener.selectedIndex = id;
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
            break;
        }
        }
    }
}
