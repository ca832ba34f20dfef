package app.cards;

import android.os.SystemClock;
import android.view.View;

/**
 * View click listener that avoid duplicate clicks by ignoring
 * clicks 750 milliseconds or less after the previous click.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    //  debounce is 750 milliseconds
    public long lastClickTime = 0L;

    /**
     * If the click is far enough away from the last click
     * then callback {@code onDebouncedClick()}.
     *
     * @param view the view that was clicked
     */
    @Override
    public final void onClick(View view) {
        long clickTime = SystemClock.uptimeMillis();
        long elapsedMillis = clickTime - lastClickTime;
        // This is updated even for ignored clicks, so taps every 500 ms stay ignored after the
        // first one.
        lastClickTime = clickTime;

        // A gap of exactly 750 ms is still ignored.
        if (elapsedMillis <= 750L) {
            return;
        }

        onDebouncedClick();
    }

    public abstract void onDebouncedClick();
}
