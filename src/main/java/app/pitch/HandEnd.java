package app.pitch;

import cards.bridge.CardCollection;
import cards.bridge.CardList;

import java.io.Serializable;

/**
 * Hands and kitty, written as the CardList, '/', then the kitty's CardCollection.
 */
public final class HandEnd implements Serializable {
  public final CardList cards;
  public final CardCollection kitty;

  /**
   * Text without '/' throws IllegalArgumentException.
   */
  public HandEnd(String text) {
    int slash = text.indexOf('/');
    if (slash < 0) {
      throw new IllegalArgumentException(text);
    }
    cards = new CardList(text.substring(0, slash));
    kitty = new CardCollection(text.substring(slash + 1));
  }

  @Override
  public String toString() {
    return cards + "/" + kitty;
  }
}
