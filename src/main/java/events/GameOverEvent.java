package events;

/**
 * The game reached its end.
 */
public final class GameOverEvent extends GameEvent {
}
