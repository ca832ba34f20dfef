/*
 * Base of every move type: fixes the acting player's index and GameAction at construction, and
 * gives final tests for card plays and claims so callers need not cast.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

public abstract class Move {
    public final int playerIndex;
    public final GameAction action;

    public Move(int player, GameAction action) {
        playerIndex = player;
        this.action = action;
    }

    public final boolean isPlayCard() {
        // Always false for any subclass other than PlayerActionMove, since only that class carries
        // an ActionType.
        return this instanceof PlayerActionMove && ((PlayerActionMove) this).type == ActionType.playCard;
    }

    public final boolean isClaim() {
        return this instanceof PlayerActionMove && ((PlayerActionMove) this).type == ActionType.claim;
    }
}
