package layout;

/**
 * Whether a hand always stays in one row or wraps into a second row when it does not fit.
 */
public enum RowMode {
    ONE_ROW_ALWAYS,
    TWO_ROWS_WHEN_NEEDED
}
