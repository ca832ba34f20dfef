package layout;

import cards.bridge.Card;
import geometry.CardBounds;
import geometry.CardSize;

import java.util.List;

/**
 * The places of a hand's cards: one slot per card in hand order, and where a selected card moves.
 */
public final class CardLayout {
    public final List<Card> cards;
    public final CardBounds[] slots;
    public final CardBounds[] selectedSlots;
    public final CardSize size;

    public CardLayout(List<Card> cards, CardBounds[] slots, CardBounds[] selectedSlots, CardSize size) {
        this.cards = cards;
        this.slots = slots;
        this.selectedSlots = selectedSlots;
        this.size = size;
    }

    public Card cardAt(int index) {
        return cards.get(index);
    }

    public int indexOf(Card card) {
        return cards.indexOf(card);
    }

    public CardSize getSize() {
        return size;
    }

    public CardBounds boundsAt(int index, boolean selected) {
        return selected ? selectedSlots[index] : slots[index];
    }
}
