package cards.bridge;

/**
 * A card rank; its text is one character. The ranks above ACE are the engine's extra ranks, written
 * as the lower-case base-20 digit of their number.
 */
public enum Rank {
  TWO('2'), THREE('3'), FOUR('4'), FIVE('5'), SIX('6'), SEVEN('7'), EIGHT('8'), NINE('9'),
  TEN('T'), JACK('J'), QUEEN('Q'), KING('K'), ACE('A'),
  RANK_THIRTEEN('d'), RANK_FOURTEEN('e'), RANK_FIFTEEN('f'), RANK_SIXTEEN('g'),
  RANK_SEVENTEEN('h'), RANK_EIGHTEEN('i'), RANK_NINETEEN('j');

  public final char code;

  Rank(char code) {
    this.code = code;
  }

  public int getMask() {
    return 1 << ordinal();
  }

  public boolean isGreaterThan(Rank other) {
    return ordinal() > other.ordinal();
  }

  /** The rank as shown to a player: "10" for TEN, else its character. */
  public String toPrettyString() {
    return this == TEN ? "10" : String.valueOf(code);
  }
}
