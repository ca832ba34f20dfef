package app.ui;

import android.view.View;

/**
 * Swallows clicks on the trick view so they do not reach the parent view.
 */
public final class TrickClickListener implements View.OnClickListener {

    public TrickClickListener() {
    }

    /**
     * Doing nothing is the point. The click is consumed here, so the parent's listener never
     * fires.
     */
    @Override
    public final void onClick(View v) {
    }
}
