/*
 * Holds a player's yes or no answer; toString joins ynm, the player index and y or n with colons.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

public final class YesNoMove extends Move {
    public final boolean yes;
    public YesNoMove(int player, GameAction action, boolean yes) {
        super(player, action);
        this.yes = yes;
    }

    @Override
    public String toString() {
        return "ynm:" + playerIndex + ":" + (yes ? "y" : "n");
    }

}
