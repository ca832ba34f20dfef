package app.sorting;

/**
 * Order of the ranks within a suit of the hand.
 */
public enum RankSort {
    LOW_HIGH,
    HIGH_LOW
}
