package com.briteren.cards.game.move;

import app.pitch.ActionPhase;

import cards.BidChoice;
import cards.BidChoiceOption;

/**
 * Move carrying a bid-choice option; its toString gives "bcm:" plus player index plus the option.
 */
public final class BidChoiceMove extends Move {
    public final BidChoice bidChoice;
    public BidChoiceMove(int player, ActionPhase state, BidChoiceOption bidChoice) {
        super(player, state);
        this.bidChoice = bidChoice;
    }

    @Override
    public String toString() {
        return "bcm:" + playerIndex + ":" + bidChoice;
    }
}
