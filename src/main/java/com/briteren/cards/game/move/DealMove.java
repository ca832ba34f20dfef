/*
 * Holds the CardCollection dealt for a player; toString calls cards.toString() directly, so cards
 * must not be null when it is printed.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

import cards.bridge.CardCollection;

public final class DealMove extends Move {
    public final CardCollection cards;
    public DealMove(int player, GameAction action, CardCollection cards) {
        super(player, action);
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "dm:" + playerIndex + ":" + cards.toString();
    }

}
