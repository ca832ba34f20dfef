/*
 * Sends cards one after another from a deck view toward random offsets in a container, and tears
 * the animation down on pause. onCreate sets state INIT and an empty view list, and onCreateView
 * finds the two containers. animateCards needs the containers laid out, since their sizes set each
 * card's size and travel. Each card view is kept in animatedViews so clearAnimatedViews can stop
 * and remove it. onPause does this only while ANIMATING, then marks the state CANCELLED.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import logging.Log2;
import com.briteren.android.pitch.R;

import java.util.ArrayList;

/// Fragment that plays card animations at the end of the game.
public class WinAnimationFragment extends Fragment {

    public ArrayList pendingCards;
    public ArrayList<View> animatedViews;
    public ViewGroup animationContainer;
    public ViewGroup deckContainer;
    public AnimationState state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = AnimationState.INIT;
        animatedViews = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.win_animation_fragment, container, false);
        animationContainer = view.findViewById(R.id.win_animation_container);
        deckContainer = view.findViewById(R.id.win_animation_deck);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log2.debug("onPause");
        Log2.debug("cancelAnimation, state:  " + state);
        // Only a running animation is cancelled. In INIT or CANCELLED a pause changes nothing, so
        // a second pause does nothing.
        if (state == AnimationState.ANIMATING) {
            clearAnimatedViews();
            state = AnimationState.CANCELLED;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log2.debug("onResume");
    }

    public final void clearAnimatedViews() {
        for (View view : animatedViews) {
            view.clearAnimation();
            animationContainer.removeView(view);
        }
        animatedViews.clear();
    }

    /**
     * Deals the cards one after the other from the deck to random places on the screen, over
     * duration ms.
     */
    public final void animateCards(java.util.List cards, int duration) {
        pendingCards = new ArrayList(cards);
        state = AnimationState.ANIMATING;
        java.util.Random random = new java.util.Random();
        // Each card gets an equal time slot, using integer division: 1000 ms over 3 cards gives
        // 333 ms each. An empty list gives 0 and the loop never runs.
        int step = cards.isEmpty() ? 0 : duration / cards.size();
        for (int i = 0; i < cards.size(); i++) {
            com.briteren.android.cards.layout.CardView cardView = new com.briteren.android.cards.layout.CardView(getContext());
            cardView.bindCard((cards.bridge.Card) cards.get(i), 2);
            animationContainer.addView(cardView, new ViewGroup.LayoutParams(deckContainer.getWidth(), deckContainer.getHeight()));
            animatedViews.add(cardView);
            android.view.animation.TranslateAnimation animation = new android.view.animation.TranslateAnimation(
                    deckContainer.getLeft(), random.nextInt(Math.max(1, animationContainer.getWidth())),
                    deckContainer.getTop(), random.nextInt(Math.max(1, animationContainer.getHeight())));
            animation.setDuration(step);
            // Card i starts at i * step, so with a step of 250 the fourth card (i = 3) starts at
            // 750 ms. fillAfter keeps each card where its animation ends.
            animation.setStartOffset((long) i * step);
            animation.setFillAfter(true);
            cardView.startAnimation(animation);
        }
    }
}
