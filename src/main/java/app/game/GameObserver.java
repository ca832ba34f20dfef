package app.game;

/**
 * A seat's watcher on the screen: the table waits for it before a computer move is shown.
 */
public interface GameObserver {
}
