/*
 * Adapts a hand view to CardViewProvider: views come from the hand's children, while card indexes
 * and bounds come from the CardLayout held in layout.
 */
package adapter;

import android.view.View;

import app.cards.CardViewProvider;
import cards.bridge.Card;
import com.briteren.android.cards.layout.HandLayout;
import geometry.CardBounds;
import layout.CardLayout;

/**
 * A hand's card views and their places, by card index; a given layout replaces the hand's own.
 */
public final class CardViewAdapter implements CardViewProvider {
    public final HandLayout hand;
    public final CardLayout layout;

    /**
     * kind is ignored; the hand's own layout is used.
     */
    public CardViewAdapter(int kind, HandLayout hand) {
        this(hand, hand.layout);
    }

    public CardViewAdapter(HandLayout hand, CardLayout layout) {
        this.hand = hand;
        this.layout = layout;
    }

    @Override
    public View getCardView(int viewIndex) {
        return hand.getChildAt(viewIndex);
    }

    @Override
    public int indexOf(Card card) {
        return layout.indexOf(card);
    }

    @Override
    public CardBounds getCardSlotBounds(int cardIndex) {
        // Same call as getCardBounds, so slot and card bounds are always equal here.
        return layout.boundsAt(cardIndex, false);
    }

    @Override
    public CardBounds getCardBounds(int cardIndex) {
        return layout.boundsAt(cardIndex, false);
    }
}
