package events;

/**
 * Four more moves were logged.
 */
public final class TrickCompletedEvent extends GameEvent {
}
