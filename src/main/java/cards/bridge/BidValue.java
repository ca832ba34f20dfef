package cards.bridge;

/**
 * A call in the auction; Bid is the only kind.
 */
public interface BidValue {
}
