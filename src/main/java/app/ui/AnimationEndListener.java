/*
 * Reacts to the end of one firework's animation, holding the controller and the image view it
 * belongs to; start and repeat events are ignored.
 */
package app.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Posts follow-up work to the image view when its animation ends.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final FireworksController fireworks;
    public final ImageView view;

    public AnimationEndListener(FireworksController controller, ImageView imageView) {
        fireworks = controller;
        view = imageView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting defers the work to a later pass of the view's message queue, so it runs after
        // the animation framework has returned from this end callback.
        view.post(new androidx.emoji2.text.FireworkRemoval(this, view, animation, 3));
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
