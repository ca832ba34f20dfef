package pitch;

import cards.bridge.CardCollection;

/**
 * A seat's discard: its hand, the cards it must put away, and how many cards it may put away.
 */
public final class DiscardChoice {
    public final CardCollection discards;
    public final CardCollection hand;
    public final int minDiscards;
    public final int maxDiscards;

    public DiscardChoice(CardCollection discards, CardCollection hand, int minDiscards, int maxDiscards) {
        this.discards = discards;
        this.hand = hand;
        this.minDiscards = minDiscards;
        this.maxDiscards = maxDiscards;
    }
}
