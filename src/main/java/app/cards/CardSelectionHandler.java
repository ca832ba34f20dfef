package app.cards;

import cards.bridge.CardCollection;

/**
 * Receives the cards confirmed in the select-cards prompt.
 */
public interface CardSelectionHandler {
    void onConfirm(CardCollection cards);
}
