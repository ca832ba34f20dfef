package cards.bridge;

/**
 * A trick; Trick2 is the only kind.
 */
public interface Trick {
}
