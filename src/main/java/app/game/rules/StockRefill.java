package app.game.rules;

/**
 * Defines how hands are refilled from the stock
 */
public enum StockRefill {
    /**
     * Declaration order sets ordinal() and values() order.
     */
    ALL_DISCARD_REFILL_TO_SIX,
    DEALER_RECEIVES_STOCK,
    MAKER_RECEIVES_STOCK
}
