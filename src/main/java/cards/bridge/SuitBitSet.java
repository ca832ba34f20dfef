package cards.bridge;

import java.io.Serializable;

/**
 * One int per suit index, with bit Rank.getMask() set for each card held.
 */
public final class SuitBitSet implements Serializable {
  public final int[] bits = new int[Suit.values().length];
}
