package cards.bridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A card, one instance each; its text is the rank character then the suit letter, such as "AS".
 * The jokers are "2J" (black) and "3J" (red).
 */
public final class Card implements Serializable {

  private static final HashMap<String, Card> CARDS = new HashMap<>();

  /** Drawn for a hidden card; it has no rank or suit and no text form. */
  public static final Card cardBack = new Card(null, null);

  public final Rank rank;
  public final Suit suit;

  static {
    for (Suit suit : Suit.values()) {
      for (Rank rank : Rank.values()) {
        if (suit != Suit.JOKERS || rank == Rank.TWO || rank == Rank.THREE) {
          Card card = new Card(rank, suit);
          CARDS.put(card.toString(), card);
        }
      }
    }
  }

  private Card(Rank rank, Suit suit) {
    this.rank = rank;
    this.suit = suit;
  }

  /**
   * Unknown text throws IllegalArgumentException.
   */
  public static Card get(String text) {
    Card card = CARDS.get(text);
    if (card == null) {
      throw new IllegalArgumentException(text);
    }
    return card;
  }

  public static Card get(Rank rank, Suit suit) {
    return get("" + rank.code + suit.code);
  }

  /**
   * Reads space-separated cards; repeated spaces are skipped.
   */
  public static ArrayList cardListFromString(String text) {
    ArrayList cards = new ArrayList();
    for (String token : text.split(" ")) {
      if (!token.isEmpty()) {
        cards.add(get(token));
      }
    }
    return cards;
  }

  public Suit getSuit() {
    return suit;
  }

  public Rank getRank() {
    return rank;
  }

  private Object readResolve() {
    return rank == null ? this : get(toString());
  }

  @Override
  public String toString() {
    return rank == null ? "??" : "" + rank.code + suit.code;
  }
}
