/*
 * Holds the kitty cards as a CardCollection for a player; toString calls cards.toString()
 * directly, so cards must not be null when printed.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

import cards.bridge.CardCollection;

public final class KittyMove extends Move {

    public final CardCollection cards;
    public KittyMove(int player, GameAction action, CardCollection cards) {
        super(player, action);
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "km:" + playerIndex + ":" + cards.toString();
    }

}
