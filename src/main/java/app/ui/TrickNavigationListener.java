/*
 * Moves LastTrickFragment's currentIndex one step back for direction 0, or one step forward for
 * any other value, and redraws through showTrick.
 */
package app.ui;

import android.view.View;

/**
 * User clicked on forward or back arrow and is moving through tricks.
 */
public final class TrickNavigationListener implements View.OnClickListener {

    public final int adjustment;
    public final LastTrickFragment fragment;
    /**
     * Despite the name, this holds the root view passed in; showTrick looks up the trick and the
     * arrows beneath it.
     */
    public final View trickView;

    public TrickNavigationListener(LastTrickFragment lastTrickFragment, View rootView, int direction) {

        adjustment = direction;
        fragment = lastTrickFragment;
        trickView = rootView;
    }

    @Override
    public final void onClick(View v) {
        switch (adjustment) {
            case 0: {
                int displayIndex = fragment.currentIndex;
                // The bound is checked here as well as by hiding the arrows: at index 0 a back
                // click changes nothing.
                if (displayIndex > 0) {
                    displayIndex--;
                    fragment.currentIndex = displayIndex;
                    fragment.showTrick(trickView);
                }
                return;
            }

            default: {
                int displayIndex = fragment.currentIndex;
                // With five tricks lastIndex is 4, so at index 4 a forward click changes nothing
                // and nothing is redrawn.
                if (displayIndex < fragment.lastIndex) {
                    displayIndex++;
                    fragment.currentIndex = displayIndex;
                    fragment.showTrick(trickView);
                }
                return;
            }
        }
    }
}
