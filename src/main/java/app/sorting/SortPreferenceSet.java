package app.sorting;

/**
 * Side of the hand where the trump suit is placed.
 */
public enum SortPreferenceSet {
    LEFT,
    RIGHT
}
