package events;

/**
 * Something that happened in a game, posted on the game's EventBus.
 */
public abstract class GameEvent {
}
