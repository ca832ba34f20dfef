package game;

import app.pitch.GameState;

/**
 * The state a computer seat decides its move in.
 */
public final class TurnContext {
    public final GameState state;

    public TurnContext(GameState state) {
        this.state = state;
    }
}
