/*
 * Builds a Material alert holding one message and an OK button. The button's handling goes to a
 * DialogActionListener of kind 3 that is given this object, so the fields here are what that
 * listener reads.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import app.ui.DialogActionListener;

import com.briteren.android.pitch.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A message with one OK button, which runs onOk when there is one.
 */
public final class MessageDialog {
    public final Activity activity;
    /**
     * A string resource id, passed to setMessage(int) rather than shown as a number.
     */
    public final int message;
    public final Runnable onOk;

    public MessageDialog(Activity activity, int message, Runnable onOk) {
        this.activity = activity;
        this.message = message;
        this.onOk = onOk;
    }

    public final void show() {
        new MaterialAlertDialogBuilder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.generic_ok, new DialogActionListener(3, this))
                .create()
                .show();
    }
}
