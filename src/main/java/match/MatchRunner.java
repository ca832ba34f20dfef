package match;

import app.game.GameObserver;
import app.input.DispatchingCallback;
import events.AutomaticClaim;
import game.GameConnection;
import game.TurnContext;

import app.pitch.GameStateSource;

import java.util.List;

/**
 * Runs the computer seats: each asked move is chosen off the main thread and handed to the table
 * through the seat's viewer.
 */
public final class MatchRunner {
    public final GameObserver[] viewers;
    public final List players;
    public final GameConnection connection;
    public final GameStateSource source;
    public int seat = -1;

    public MatchRunner(GameObserver[] viewers, List players, GameConnection connection, GameStateSource source) {
        this.viewers = viewers;
        this.players = players;
        this.connection = connection;
        this.source = source;
    }

    /** Asks the computer seat set in seat for its move, in its own view of the game. */
    public void advance() {
        int player = seat;
        AutomaticClaim request = new AutomaticClaim(player, new TurnContext(source.loadState(player)));
        DispatchingCallback turn = new DispatchingCallback(0, this);
        new Thread(() -> turn.accept(request), "computer-" + player).start();
    }
}
