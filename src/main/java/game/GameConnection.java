package game;

import app.pitch.GameHistory;
import bus.EventBus;

import java.util.ArrayList;

/**
 * Joins a game's moves to its log: the moves not yet logged, how many were made, and the bus
 * their events go on.
 */
public final class GameConnection {
    public static int instanceCount;
    public final GameHistory history;
    public final ArrayList moveBatch = new ArrayList();
    public int moveCount;
    public int trickCount;
    public final EventBus eventBus = new EventBus();

    public GameConnection(GameHistory history) {
        this.history = history;
        instanceCount++;
    }

    /** Ends a line of the log. */
    public void nextTrick() {
        trickCount++;
        history.log.append('\n');
    }
}
