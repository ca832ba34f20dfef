package app.cards;

import android.view.View;

import geometry.CardBounds;
import cards.bridge.Card;

/**
 * A provider of {@code View}s and/or their {@code Card}s in
 * a card layout given a view index or {@code Card}.
 */
public interface CardViewProvider {

    View getCardView(int viewIndex);

    int indexOf(Card card);

    /**
     * Slot bounds and card bounds are separate queries, both keyed by card index.
     */
    CardBounds getCardSlotBounds(int cardIndex);

    CardBounds getCardBounds(int cardIndex);
}
