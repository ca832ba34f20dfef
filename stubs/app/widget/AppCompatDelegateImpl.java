// Stand-in for appcompat's AppCompatDelegateImpl (not public there), under the name
// app.widget.ActionModeCallbackWrapper and app.widget.BackDispatcherCompat use: the action-mode
// state they read.
package app.widget;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;

import viewcompat.ViewAnimation;

public abstract class AppCompatDelegateImpl {
    public Window window;
    public ViewGroup contentRoot;
    public ActionMode actionMode;
    public ActionBarContextView actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showPopupRunnable;
    public ViewAnimation modeAnimation;
    public ModeListener modeListener;

    /** Runs once the action mode has been cleared. */
    public abstract void onActionModeCleared();

    /** A back press ends the action mode, if one is up; returns whether it was handled. */
    public boolean onBackPressed() {
        if (actionMode != null) {
            actionMode.finish();
            return true;
        }
        return false;
    }
}
