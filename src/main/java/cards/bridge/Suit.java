package cards.bridge;

import java.util.Arrays;
import java.util.List;

/**
 * A card suit; its text is one letter, and the index orders suits as BidSuit does.
 */
public enum Suit {
  CLUBS("C"),
  DIAMONDS("D"),
  HEARTS("H"),
  SPADES("S"),
  JOKERS("J");

  public static final List<Suit> SUITS_WITH_JOKERS = Arrays.asList(values());
  public static final List<Suit> SUITS_WITHOUT_JOKERS = Arrays.asList(CLUBS, DIAMONDS, HEARTS, SPADES);

  public final String code;

  Suit(String code) {
    this.code = code;
  }

  /**
   * Unknown letters throw IllegalArgumentException.
   */
  public static Suit fromString(String code) {
    for (Suit suit : values()) {
      if (suit.code.equals(code)) {
        return suit;
      }
    }
    throw new IllegalArgumentException(code);
  }

  public int getIndex() {
    return ordinal();
  }
}
