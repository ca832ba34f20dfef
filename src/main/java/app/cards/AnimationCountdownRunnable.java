/*
 * Counts animation-end callbacks and direct run calls, and fires the wrapped action once when the
 * count reaches the target. This lets one listener be shared by a group of animations that end at
 * different times.
 */
package app.cards;

import android.view.animation.Animation;

// runs the action once the expected number of animations have ended
public final class AnimationCountdownRunnable implements Runnable, Animation.AnimationListener {

    public final int expectedCount;
    public final Runnable action;
    public int completedCount = 0;

    public AnimationCountdownRunnable(int expectedCount, Runnable action) {
        this.expectedCount = expectedCount;
        this.action = action;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void run() {
        ++completedCount;
        // The action fires only on an exact match. With expectedCount 3, the third call runs it
        // and a fourth throws. With 0 or less, the action never runs and the first call throws.
        if (completedCount == expectedCount) {
            action.run();
        }

        if (completedCount > expectedCount)
            throw new RuntimeException("too many end animation calls:  goal: " + expectedCount +
                    " count: " + completedCount);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        run();
    }
}
