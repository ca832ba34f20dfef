/*
 * Holds a set of cards as one bitmask per suit in suitBits, where each rank sets the bit given by
 * its mask, and count holds how many bits are set. add and the text and collection constructors
 * set one bit at a time. addCards and remove work on a whole suit word with OR and AND-NOT, then
 * recount through toList. toList walks suits and then ranks in enum order, so get and toString see
 * that order, while equality and hashing rest on the bit words alone.
 */
package cards.bridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A set of cards, kept in suit then rank order. Its text is the card texts with nothing between;
 * reading ignores '[', ']', ',' and spaces, so "[AS, KH]" reads as "ASKH".
 */
public final class CardCollection implements Serializable {

  public final SuitBitSet suitBits = new SuitBitSet();
  public int count;
  /** No cards; never to be changed. */
  public static final CardCollection EMPTY = new CardCollection();

  public CardCollection() {
  }

  /**
   * A character left over after the pairs throws IllegalArgumentException.
   */
  public CardCollection(String text) {
    // Drops brackets, commas and spaces, so "[AS, KH]" becomes "ASKH", which is then read two
    // characters per card.
    String cards = text.replaceAll("[\\[\\], ]", "");
    // An odd length leaves one character with no pair; for example "ASK" has length 3.
    if (cards.length() % 2 != 0) {
      throw new IllegalArgumentException(text);
    }
    for (int i = 0; i < cards.length(); i += 2) {
      add(Card.get(cards.substring(i, i + 2)));
    }
  }

  public CardCollection(java.util.Collection cards) {
    for (Object card : cards) {
      add((Card) card);
    }
  }

  public CardCollection(CardCollection other) {
    // Copies the words into this collection's own array, so later changes to either collection
    // leave the other as it is.
    System.arraycopy(other.suitBits.bits, 0, suitBits.bits, 0, suitBits.bits.length);
    count = other.count;
  }

  public void add(Card card) {
    int index = card.suit.getIndex();
    // count rises only when the bit was clear, so adding a held card again keeps count equal to
    // the number of set bits.
    if ((suitBits.bits[index] & card.rank.getMask()) == 0) {
      suitBits.bits[index] |= card.rank.getMask();
      count++;
    }
  }

  public void addCards(CardCollection other) {
    for (int i = 0; i < suitBits.bits.length; i++) {
      suitBits.bits[i] |= other.suitBits.bits[i];
    }
    // The OR may overlap cards already held, so count is rebuilt by listing instead of being
    // summed.
    count = toList().size();
  }

  public void remove(CardCollection other) {
    for (int i = 0; i < suitBits.bits.length; i++) {
      // Cards in other that this collection does not hold leave no trace.
      suitBits.bits[i] &= ~other.suitBits.bits[i];
    }
    count = toList().size();
  }

  public boolean containsAll(CardCollection other) {
    for (int i = 0; i < suitBits.bits.length; i++) {
      // A bit set in other but clear here is a missing card; an empty other gives true.
      if ((other.suitBits.bits[i] & ~suitBits.bits[i]) != 0) {
        return false;
      }
    }
    return true;
  }

  /** The index-th card in suit then rank order. */
  public Card get(int index) {
    // Builds the whole list on each call; an index outside 0 to count-1 throws from ArrayList.
    return (Card) toList().get(index);
  }

  public void clear() {
    Arrays.fill(suitBits.bits, 0);
    count = 0;
  }

  public ArrayList toList() {
    ArrayList cards = new ArrayList();
    for (Suit suit : Suit.values()) {
      for (Rank rank : Rank.values()) {
        if ((suitBits.bits[suit.getIndex()] & rank.getMask()) != 0) {
          cards.add(Card.get(rank, suit));
        }
      }
    }
    return cards;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CardCollection && Arrays.equals(suitBits.bits, ((CardCollection) o).suitBits.bits);
  }

  @Override
  public int hashCode() {
    // Hashes the same words that equals compares, so equal sets hash alike.
    return Arrays.hashCode(suitBits.bits);
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder();
    for (Object card : toList()) {
      text.append(card);
    }
    return text.toString();
  }
}
