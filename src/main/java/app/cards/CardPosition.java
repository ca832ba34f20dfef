package app.cards;

/**
 * Immutable division of a card layout position.
 * It has 3 pieces of data:
 * 1.  the number of cards in the hand
 * 2.  the hand index
 * 3.  the position (card index) of the slot in the hand
 */
public final class CardPosition {

    /**
     * The index of the hand the position is in.
     */
    public final int handIndex;
    /**
     * The card position in a game hand.
     */
    public final int cardIndex;
    /**
     * The number of cards the hand has at that position.
     */
    public final int numCardsInHand;

    /**
     * Creates a new instance with the specified values.
     *
     * @param handIndex     The index of the hand the position is in.
     * @param cardIndex     The card position in a game hand.
     * @param numCardsInHand the number of cards the hand has
     */
    public CardPosition(int handIndex, int cardIndex, int numCardsInHand) {
        // No range checks are made, so negative or out-of-range values are stored as given.
        this.handIndex = handIndex;
        this.cardIndex = cardIndex;
        this.numCardsInHand = numCardsInHand;
    }

    /**
     * Lists cardIndex before handIndex, the reverse of the constructor's argument order.
     */
    @Override
    public final String toString() {
        return "HandIndexCardIndex{" +
                "cardIndex=" + cardIndex +
                ", handIndex=" + handIndex +
                ", numCardsInHand=" + numCardsInHand +
                '}';
    }
}
