package androidx.emoji2.text;

import android.view.animation.Animation;
import android.widget.ImageView;

import app.ui.AnimationEndListener;

/**
 * Posted steps of the app, picked by kind: 3 takes a firework off the screen once its animation
 * has ended.
 */
public final class FireworkRemoval implements Runnable {
    public final AnimationEndListener listener;
    public final ImageView view;
    public final Animation animation;
    public final int kind;

    public FireworkRemoval(AnimationEndListener listener, ImageView view, Animation animation, int kind) {
        this.listener = listener;
        this.view = view;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.clearAnimation();
        listener.fireworks.container.removeView(view);
        listener.fireworks.views.remove(view);
    }
}
