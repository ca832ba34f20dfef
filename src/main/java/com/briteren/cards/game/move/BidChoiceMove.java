/*
 * Holds a player's SuitChoice from bidding, next to the player index and GameAction kept by the
 * base class; toString joins bcm, the index and the choice with colons.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

import cards.bridge.SuitChoice;

public final class BidChoiceMove extends Move {
    public final SuitChoice bidChoice;
    public BidChoiceMove(int player, GameAction action, SuitChoice bidChoice) {
        super(player, action);
        this.bidChoice = bidChoice;
    }

    @Override
    public String toString() {
        return "bcm:" + playerIndex + ":" + bidChoice;
    }
}
