/*
 * Holds only the player index and GameAction; toString shows gm and the index, nothing else.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

public final class GameMove extends Move {
    public GameMove(int player, GameAction action) {
        super(player, action);
    }

    @Override
    public String toString() {
        return "gm:" + playerIndex;
    }
}
