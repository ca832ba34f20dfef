package app.overlay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.briteren.android.pitch.R;

/**
 * The main menu's loading overlay while Play Games signs in: shown only when signing in takes
 * more than a moment, and dismissed for good once it ends.
 */
public final class HintTask {
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable showRunnable;
    public boolean dismissed;

    public HintTask(Activity activity) {
        this.activity = activity;
    }

    public void dismissOverlay() {
        dismissed = true;
        if (showRunnable != null) {
            handler.removeCallbacks(showRunnable);
            showRunnable = null;
        }
        activity.findViewById(R.id.main).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.loading_overlay).setVisibility(View.GONE);
    }
}
