package app.cards;

import cards.bridge.CardCollection;

import com.briteren.android.cards.layout.HandLayout;

public final class HandLayoutListener implements MoveListener {
    public final boolean enabled;
    public final HandLayout layout;
    public final MoveListener delegate;

    public HandLayoutListener(boolean enabled, HandLayout layout, MoveListener delegate) {
        this.enabled = enabled;
        this.layout = layout;
        this.delegate = delegate;
    }

    @Override
    public final void onMove(CardCollection cards) {
        // Only a single card goes through, and only while enabled is false. Card states are reset
        // before the delegate sees the card.
        if (!enabled && cards.count == 1) {
            layout.resetCardStates(true);
            delegate.onMove(cards);
        }
    }
}
