/*
 * An undo request whose kind, undoType, is a mutable field set after construction and not by the
 * constructor; toString maps each supported kind to a short tag after the player index.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

public final class UndoMove extends Move {

    public UndoType undoType;

    public UndoMove(int player, GameAction action) {
        super(player, action);
    }

    @Override
    public String toString() {
        // undoType must be assigned before toString is called, since switching on a null enum
        // throws NullPointerException.
        switch(undoType) {
            case lastMove:
                return "um:" + playerIndex + ":lt";
            case startHand:
                return "um:" + playerIndex + ":sh";
            case startPlay:
                return "um:" + playerIndex + ":sp";
            case skipHand:
                return "um:" + playerIndex + ":skh";
            default:
                throw new UnsupportedOperationException();
        }
    }
}
