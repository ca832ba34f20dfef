/*
 * Holds the cards a player passes as a CardCollection; toString calls cards.toString() directly,
 * so cards must not be null when printed.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

import cards.bridge.CardCollection;

public final class PassCardsMove extends Move {

    public final CardCollection cards;
    public PassCardsMove(int player, GameAction action, CardCollection cards) {
        super(player, action);
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "psm:" + playerIndex + ":" + cards.toString();
    }

}
