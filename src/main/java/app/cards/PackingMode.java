/*
 * Choices of row count and card spacing for laying out a hand.
 */
package app.cards;

public enum PackingMode {
     TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING,
     TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING,
     SINGLE_ROW_HALF_CARD_MAX_SPACING,
     SINGLE_ROW_FULL_MAX_SPACING
}
