package cards.bridge;

/**
 * A suit named in a bid-choice step; its text is the suit letter.
 */
public final class SuitChoice {
  public final Suit suit;

  public SuitChoice(Suit suit) {
    this.suit = suit;
  }

  @Override
  public String toString() {
    return suit.code;
  }
}
