package events;

import game.TurnContext;

/**
 * Asks a computer seat for its move in the given state.
 */
public final class AutomaticClaim extends GameEvent {
    public final int player;
    public final TurnContext context;

    public AutomaticClaim(int player, TurnContext context) {
        this.player = player;
        this.context = context;
    }
}
