package app.tips;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.ui.TipDialogConfirmAction;

import com.briteren.android.pitch.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A tip dialog with a "don't show again" box; a tip whose box was ticked is not shown again, and
 * one confirmed less than a day ago not yet again.
 */
public final class TipPrompt {
    public static final long TIP_INTERVAL_MS = 24L * 60 * 60 * 1000;

    public static void showTipsPrompt(FragmentActivity activity, String key, int title, int message) {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!prefs.getBoolean("TipDialog" + key, true) || System.currentTimeMillis()
                - prefs.getLong("TipDialogShownTime" + key, -TIP_INTERVAL_MS) < TIP_INTERVAL_MS) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.tip_dialog, null);
        ((TextView) view.findViewById(R.id.tip_dialog_message)).setText(message);
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity).setTitle(title).setView(view).setCancelable(false).create();
        view.findViewById(R.id.tip_dialog_ok).setOnClickListener(new TipDialogConfirmAction(view, activity, key, dialog));
        dialog.show();
    }
}
