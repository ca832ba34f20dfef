/*
 * Scatters a burst of firework images over a container view and animates them. The constructor
 * splits the total duration into a per-firework stagger and an animation length; start then adds
 * each image to the container, records it in views, and gives an AnimationEndListener the
 * controller and that image for when its animation ends. The views list and pendingFireworks are
 * shared with the owning fragment, which must assign views before start runs.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Holds the state for showing fireworks on a ViewGroup.
 */
public final class FireworksController {

    /**
     * Drawable resource ids; start picks one at random for each firework.
     */
    public static final List FIREWORK_IMAGES = Arrays.asList(new Integer[]{2131231499, 2131231502, 2131231522, 2131231506});

    public ArrayList viewList;
    public AnimationSet animationSet;
    public HashSet viewSet;
    public final ViewGroup container;
    public int pendingFireworks;
    /**
     * Not set by the constructor; it must be assigned before start runs, or adding the first view
     * throws a NullPointerException.
     */
    public ArrayList<View> views;
    public final Random random;
    public final long stepDuration;
    public final long remainder;

    public FireworksController(ViewGroup parent, long duration) {

        container = parent;
        pendingFireworks = 0;
        random = new Random();
        // Integer division: half the duration is spread over 23 start offsets. For a duration of
        // 4600 ms the step is 4600 / 2 / 23 = 100 ms.
        stepDuration = duration / 2 / 23;
        // The rest becomes each firework's animation length: 4600 - 100 * 23 = 2300 ms, so the
        // last firework starts at 2200 ms and ends at 4500 ms, inside the total.
        remainder = duration - (stepDuration * 23);
    }

    /**
     * Sets off 23 fireworks one step apart at random places: each grows from nothing and fades
     * out, and is taken off the screen when its animation ends.
     */
    public final void start() {
        for (int i = 0; i < 23; i++) {
            android.widget.ImageView view = new android.widget.ImageView(container.getContext());
            view.setImageResource((Integer) FIREWORK_IMAGES.get(random.nextInt(FIREWORK_IMAGES.size())));
            // Each firework is a square one sixth of the container's width, at least 1 pixel; a
            // 720 px wide container gives 120 px.
            int size = Math.max(1, container.getWidth() / 6);
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(size, size);
            // Random.nextInt needs a positive bound, so max(1, ...) keeps it valid when the
            // container is narrower than the image; with 720 and 120 the left margin falls in 0 to
            // 599.
            params.leftMargin = random.nextInt(Math.max(1, container.getWidth() - size));
            params.topMargin = random.nextInt(Math.max(1, container.getHeight() - size));
            container.addView(view, params);
            views.add(view);
            AnimationSet set = new AnimationSet(true);
            // Grows from nothing to twice the size, pivoting on the image centre at size / 2.
            set.addAnimation(new android.view.animation.ScaleAnimation(0f, 2f, 0f, 2f, size / 2f, size / 2f));
            set.addAnimation(new android.view.animation.AlphaAnimation(1f, 0f));
            set.setDuration(remainder);
            set.setStartOffset(i * stepDuration);
            // Keeps the final faded state after the animation instead of snapping back to fully
            // visible.
            set.setFillAfter(true);
            set.setAnimationListener(new AnimationEndListener(this, view));
            view.startAnimation(set);
            // Overwritten on each pass, so after the loop it holds the last firework's set.
            animationSet = set;
        }
    }
}
