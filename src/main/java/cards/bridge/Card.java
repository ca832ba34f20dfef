/*
 * Keeps one shared Card for each rank and suit, built in a static block and looked up by text, so
 * cards can be compared with == and rebuilt from saved strings. The table is filled before the
 * named constants below call get. Deserializing a ranked card returns that same shared instance.
 * The faceless cards (cardBack, arrow, transparent) stand outside the table: they have no rank or
 * suit, print as "??", and get cannot return them.
 */
package cards.bridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A card, one instance each; its text is the rank character then the suit letter, such as "AS".
 * The jokers are "2J" (black) and "3J" (red).
 */
public final class Card implements Serializable {

  /**
   * Maps text to card. It is filled once in the static block and only read afterwards, so every
   * get of the same text returns the same object.
   */
  private static final HashMap<String, Card> CARDS = new HashMap<>();

  /** Drawn for a hidden card; it has no rank or suit and no text form. */
  public static final Card cardBack = new Card(null, null);

  /**
   * Rank and suit are null only for the faceless cards; every card in the table has both.
   */
  public final Rank rank;
  public final Suit suit;

  static {
    // This block must stay above the named constants, because static initializers run in text
    // order and get would throw on an empty table.
    for (Suit suit : Suit.values()) {
      for (Rank rank : Rank.values()) {
        // The jokers suit gets only ranks TWO and THREE, giving "2J" and "3J"; every other suit
        // gets every rank.
        if (suit != Suit.JOKERS || rank == Rank.TWO || rank == Rank.THREE) {
          Card card = new Card(rank, suit);
          CARDS.put(card.toString(), card);
        }
      }
    }
  }

  /** Every card by name, the extra ranks 13..19 included; arrow and transparent are drawn only. */
  public static final Card twoOfClubs = get("2C");
  public static final Card threeOfClubs = get("3C");
  public static final Card fourOfClubs = get("4C");
  public static final Card fiveOfClubs = get("5C");
  public static final Card sixOfClubs = get("6C");
  public static final Card sevenOfClubs = get("7C");
  public static final Card eightOfClubs = get("8C");
  public static final Card nineOfClubs = get("9C");
  public static final Card tenOfClubs = get("TC");
  public static final Card jackOfClubs = get("JC");
  public static final Card queenOfClubs = get("QC");
  public static final Card kingOfClubs = get("KC");
  public static final Card aceOfClubs = get("AC");
  public static final Card thirteenOfClubs = get("dC");
  public static final Card fourteenOfClubs = get("eC");
  public static final Card fifteenOfClubs = get("fC");
  public static final Card sixteenOfClubs = get("gC");
  public static final Card seventeenOfClubs = get("hC");
  public static final Card eighteenOfClubs = get("iC");
  public static final Card nineteenOfClubs = get("jC");
  public static final Card twoOfDiamonds = get("2D");
  public static final Card threeOfDiamonds = get("3D");
  public static final Card fourOfDiamonds = get("4D");
  public static final Card fiveOfDiamonds = get("5D");
  public static final Card sixOfDiamonds = get("6D");
  public static final Card sevenOfDiamonds = get("7D");
  public static final Card eightOfDiamonds = get("8D");
  public static final Card nineOfDiamonds = get("9D");
  public static final Card tenOfDiamonds = get("TD");
  public static final Card jackOfDiamonds = get("JD");
  public static final Card queenOfDiamonds = get("QD");
  public static final Card kingOfDiamonds = get("KD");
  public static final Card aceOfDiamonds = get("AD");
  public static final Card thirteenOfDiamonds = get("dD");
  public static final Card fourteenOfDiamonds = get("eD");
  public static final Card fifteenOfDiamonds = get("fD");
  public static final Card sixteenOfDiamonds = get("gD");
  public static final Card seventeenOfDiamonds = get("hD");
  public static final Card eighteenOfDiamonds = get("iD");
  public static final Card nineteenOfDiamonds = get("jD");
  public static final Card twoOfHearts = get("2H");
  public static final Card threeOfHearts = get("3H");
  public static final Card fourOfHearts = get("4H");
  public static final Card fiveOfHearts = get("5H");
  public static final Card sixOfHearts = get("6H");
  public static final Card sevenOfHearts = get("7H");
  public static final Card eightOfHearts = get("8H");
  public static final Card nineOfHearts = get("9H");
  public static final Card tenOfHearts = get("TH");
  public static final Card jackOfHearts = get("JH");
  public static final Card queenOfHearts = get("QH");
  public static final Card kingOfHearts = get("KH");
  public static final Card aceOfHearts = get("AH");
  public static final Card thirteenOfHearts = get("dH");
  public static final Card fourteenOfHearts = get("eH");
  public static final Card fifteenOfHearts = get("fH");
  public static final Card sixteenOfHearts = get("gH");
  public static final Card seventeenOfHearts = get("hH");
  public static final Card eighteenOfHearts = get("iH");
  public static final Card nineteenOfHearts = get("jH");
  public static final Card twoOfSpades = get("2S");
  public static final Card threeOfSpades = get("3S");
  public static final Card fourOfSpades = get("4S");
  public static final Card fiveOfSpades = get("5S");
  public static final Card sixOfSpades = get("6S");
  public static final Card sevenOfSpades = get("7S");
  public static final Card eightOfSpades = get("8S");
  public static final Card nineOfSpades = get("9S");
  public static final Card tenOfSpades = get("TS");
  public static final Card jackOfSpades = get("JS");
  public static final Card queenOfSpades = get("QS");
  public static final Card kingOfSpades = get("KS");
  public static final Card aceOfSpades = get("AS");
  public static final Card thirteenOfSpades = get("dS");
  public static final Card fourteenOfSpades = get("eS");
  public static final Card fifteenOfSpades = get("fS");
  public static final Card sixteenOfSpades = get("gS");
  public static final Card seventeenOfSpades = get("hS");
  public static final Card eighteenOfSpades = get("iS");
  public static final Card nineteenOfSpades = get("jS");
  public static final Card twoOfJokers = get("2J");
  public static final Card threeOfJokers = get("3J");
  /**
   * Made with new rather than taken from the table, so get never returns them. They are distinct
   * objects from cardBack, though all three print the same.
   */
  public static final Card arrow = new Card(null, null);
  public static final Card transparent = new Card(null, null);

  /**
   * Private, so the only ranked instances are the ones the static block puts in the table.
   */
  private Card(Rank rank, Suit suit) {
    this.rank = rank;
    this.suit = suit;
  }

  /**
   * Unknown text throws IllegalArgumentException.
   */
  public static Card get(String text) {
    // The lookup is exact and case-sensitive: "as" does not find "AS", and "??" finds nothing.
    Card card = CARDS.get(text);
    if (card == null) {
      throw new IllegalArgumentException(text);
    }
    return card;
  }

  public static Card get(Rank rank, Suit suit) {
    // The leading empty string makes + join the two codes as text. A JOKERS card with a rank other
    // than TWO or THREE is not in the table, so get throws.
    return get("" + rank.code + suit.code);
  }

  /**
   * Reads space-separated cards; repeated spaces are skipped.
   */
  public static ArrayList cardListFromString(String text) {
    ArrayList cards = new ArrayList();
    // Splitting "AS  KH" on single spaces gives "AS", "", "KH", and the empty token is skipped,
    // giving [AS, KH]. An empty text gives an empty list, and an unknown token throws through get.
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

  public int getSuitIndex() {
    // Needs a card with a suit; the faceless cards have none.
    return suit.getIndex();
  }

  private Object readResolve() {
    // Serialization calls this after reading a card. A ranked card is swapped for the table's
    // instance, so == and the named constants still match after a restore. A faceless card is
    // returned as it was read.
    return rank == null ? this : get(toString());
  }

  @Override
  public String toString() {
    // Faceless cards print "??", which get does not accept, so they do not survive a round trip
    // through text.
    return rank == null ? "??" : "" + rank.code + suit.code;
  }
}
