/*
 * Callback that receives the cards chosen for a move.
 */
package app.cards;

import cards.bridge.CardCollection;

public interface MoveListener {

    void onMove(CardCollection cards);
}
