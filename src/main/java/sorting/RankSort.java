package sorting;

/**
 * Rank order within a suit of a hand, from left to right.
 */
public enum RankSort {
    LOW_HIGH,
    HIGH_LOW
}
