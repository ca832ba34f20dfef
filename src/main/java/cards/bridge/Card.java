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

  /** Placeholders drawn on the table: the next player's arrow and an empty slot. */
  public static final Card arrow = new Card(null, null);
  public static final Card transparent = new Card(null, null);
  public static final Card twoOfJokers = get("2J"), threeOfJokers = get("3J");
  public static final Card twoOfClubs = get("2C"), threeOfClubs = get("3C"), fourOfClubs = get("4C"), fiveOfClubs = get("5C"), sixOfClubs = get("6C"), sevenOfClubs = get("7C"), eightOfClubs = get("8C"), nineOfClubs = get("9C"), tenOfClubs = get("TC"), jackOfClubs = get("JC"), queenOfClubs = get("QC"), kingOfClubs = get("KC"), aceOfClubs = get("AC"), thirteenOfClubs = get("dC"), fourteenOfClubs = get("eC"), fifteenOfClubs = get("fC"), sixteenOfClubs = get("gC"), seventeenOfClubs = get("hC"), eighteenOfClubs = get("iC"), nineteenOfClubs = get("jC");
  public static final Card twoOfDiamonds = get("2D"), threeOfDiamonds = get("3D"), fourOfDiamonds = get("4D"), fiveOfDiamonds = get("5D"), sixOfDiamonds = get("6D"), sevenOfDiamonds = get("7D"), eightOfDiamonds = get("8D"), nineOfDiamonds = get("9D"), tenOfDiamonds = get("TD"), jackOfDiamonds = get("JD"), queenOfDiamonds = get("QD"), kingOfDiamonds = get("KD"), aceOfDiamonds = get("AD"), thirteenOfDiamonds = get("dD"), fourteenOfDiamonds = get("eD"), fifteenOfDiamonds = get("fD"), sixteenOfDiamonds = get("gD"), seventeenOfDiamonds = get("hD"), eighteenOfDiamonds = get("iD"), nineteenOfDiamonds = get("jD");
  public static final Card twoOfHearts = get("2H"), threeOfHearts = get("3H"), fourOfHearts = get("4H"), fiveOfHearts = get("5H"), sixOfHearts = get("6H"), sevenOfHearts = get("7H"), eightOfHearts = get("8H"), nineOfHearts = get("9H"), tenOfHearts = get("TH"), jackOfHearts = get("JH"), queenOfHearts = get("QH"), kingOfHearts = get("KH"), aceOfHearts = get("AH"), thirteenOfHearts = get("dH"), fourteenOfHearts = get("eH"), fifteenOfHearts = get("fH"), sixteenOfHearts = get("gH"), seventeenOfHearts = get("hH"), eighteenOfHearts = get("iH"), nineteenOfHearts = get("jH");
  public static final Card twoOfSpades = get("2S"), threeOfSpades = get("3S"), fourOfSpades = get("4S"), fiveOfSpades = get("5S"), sixOfSpades = get("6S"), sevenOfSpades = get("7S"), eightOfSpades = get("8S"), nineOfSpades = get("9S"), tenOfSpades = get("TS"), jackOfSpades = get("JS"), queenOfSpades = get("QS"), kingOfSpades = get("KS"), aceOfSpades = get("AS"), thirteenOfSpades = get("dS"), fourteenOfSpades = get("eS"), fifteenOfSpades = get("fS"), sixteenOfSpades = get("gS"), seventeenOfSpades = get("hS"), eighteenOfSpades = get("iS"), nineteenOfSpades = get("jS");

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
