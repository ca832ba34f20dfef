package events;

import com.briteren.cards.game.move.Move;

/**
 * A move that was made, or (as the table's current prompt) the move the player is asked for.
 */
public final class MoveEvent extends GameEvent {
    public final Move move;

    public MoveEvent(Move move) {
        this.move = move;
    }
}
