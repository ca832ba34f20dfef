/*
 * Records a tip dialog's confirmation in the default shared preferences under keys ending in
 * tipKey, then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import com.briteren.android.pitch.R;

import app.cards.DebouncedClickListener;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.Date;

/**
 * Click listener for dialog confirmation. Sets the state for showing dialog again.
 */
public final class TipDialogConfirmAction extends DebouncedClickListener {

    public final View view;
    public final FragmentActivity activity;
    public final String tipKey;
    public final Dialog dialog;

    public TipDialogConfirmAction(View dialogView, FragmentActivity activity, String tipKey, AlertDialog dialog) {

        view = dialogView;
        this.activity = activity;
        this.tipKey = tipKey;
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {

        CheckBox checkbox = view.findViewById(R.id.tip_dialog_checkbox);
        boolean dontShowAgain = checkbox.isChecked();

        SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        Date now = new Date();

        // The show time is stored in milliseconds since the epoch under a key specific to this
        // tip.
        prefEditor.putLong("TipDialogShownTime" + tipKey, now.getTime());
        // commit writes synchronously, so the time is saved before the second edit starts.
        prefEditor.commit();

        // When the box is unticked, the per-tip flag keeps whatever value it already had.
        if (dontShowAgain) {

            prefEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            prefEditor.putBoolean("TipDialog" + tipKey, false);
            prefEditor.commit();

        }
        // The dialog is dismissed only after both writes have finished.
        dialog.dismiss();
    }
}
