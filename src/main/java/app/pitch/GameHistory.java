package app.pitch;

import java.util.ArrayList;

/**
 * The game's move log, in groups of four moves joined by '|', one group a line, and the state
 * an undo would return to.
 */
public final class GameHistory {
    public final StringBuilder log = new StringBuilder();
    public final ArrayList pendingMoves = new ArrayList();
    public String undoState;
    public final GameStateSource source;

    public GameHistory(GameStateSource source) {
        this.source = source;
    }

    /** The step a seat's view of the game is at. */
    public Step stateAt(int seat) {
        return new Step(source.loadState(seat).action);
    }

    public static final class Step {
        public final GameAction action;

        public Step(GameAction action) {
            this.action = action;
        }
    }
}
