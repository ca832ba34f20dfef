package app.cards;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import geometry.CardBounds;

/**
 * One card's flight: from its place in its hand (fromBounds, in the hand's pixels) to
 * targetBounds (in the table's pixels), after delay ms, taking duration ms.
 */
public final class AdChoice {
    public int duration;
    public int delay;
    public int fromDirection;
    public int toDirection;
    public int toSeat;
    public CardBounds fromBounds;
    public CardBounds toBounds;
    public CardBounds targetBounds;

    public void animate(View view, Animation.AnimationListener listener) {
        View hand = (View) view.getParent();
        float dx = targetBounds.x - (hand.getLeft() + fromBounds.x);
        float dy = targetBounds.y - (hand.getTop() + fromBounds.y);
        TranslateAnimation animation = new TranslateAnimation(0, dx, 0, dy);
        animation.setDuration(duration);
        animation.setStartOffset(delay);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
