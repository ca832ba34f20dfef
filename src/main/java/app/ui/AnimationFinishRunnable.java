package app.ui;

/**
 * Mode 0 posts a mode 1 copy to the animation container; mode 1 marks a running animation
 * finished, clears its views and runs the callback.
 */
public final class AnimationFinishRunnable implements Runnable {

    public final int mode;
    public final WinAnimationFragment fragment;
    public final Runnable onFinish;

    public AnimationFinishRunnable(WinAnimationFragment fragment, Runnable callback, int kind) {

        mode = kind;
        this.fragment = fragment;
        onFinish = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Posting defers the finish to a later pass of the container's message queue.
                fragment.animationContainer.post(new AnimationFinishRunnable(fragment, onFinish, 1));
                return;

            default:
                // Only the ANIMATING state finishes. A repeat run, or a run after the state has
                // changed, does nothing, so onFinish runs once per animating period.
                if (fragment.state == AnimationState.ANIMATING) {
                    fragment.state = AnimationState.FINISHED;
                    fragment.clearAnimatedViews();
                    if (onFinish != null) {
                        onFinish.run();
                    }
                }
                return;
        }
    }
}
