package sorting;

/**
 * Suit order of a hand from left to right, named by the suits' letters.
 */
public enum SuitSort {
    DCHS,
    SHCD
}
