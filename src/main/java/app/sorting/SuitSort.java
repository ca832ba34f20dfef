package app.sorting;

/**
 * Order of the suits in the hand, by their initials.
 */
public enum SuitSort {
    DCHS,
    SHCD
}
