package sorting;

/**
 * Where the trump suit goes in a hand: at the left or at the right end.
 */
public enum SortPreferenceSet {
    LEFT,
    RIGHT
}
