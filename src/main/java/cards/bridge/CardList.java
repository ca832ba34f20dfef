package cards.bridge;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One CardCollection per seat (or per side). Its text is the collections joined by ',' in seat
 * order; "" holds no hands.
 */
public final class CardList implements Serializable {

  public final ArrayList collections = new ArrayList();

  public CardList(String text) {
    if (!text.isEmpty()) {
      for (String hand : text.split(",", -1)) {
        collections.add(new CardCollection(hand));
      }
    }
  }

  /** size empty hands. */
  public CardList(int size) {
    for (int i = 0; i < size; i++) {
      collections.add(new CardCollection());
    }
  }

  public CardList(CardList other) {
    for (Object hand : other.collections) {
      collections.add(new CardCollection((CardCollection) hand));
    }
  }

  public CardCollection get(int index) {
    return (CardCollection) collections.get(index);
  }

  public CardCollection getHand(int index) {
    return get(index);
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < collections.size(); i++) {
      text.append(i == 0 ? "" : ",").append(collections.get(i));
    }
    return text.toString();
  }
}
