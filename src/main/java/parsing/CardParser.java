package parsing;

import bridge.bid.Bid;

import cards.bridge.Suit;
import cards.bridge.SuitChoice;

import java.util.ArrayList;

/**
 * Reads calls: each token is a Bid text or a suit letter (a SuitChoice).
 */
public final class CardParser {

  /**
   * Space-separated calls; "" gives an empty list.
   */
  public static ArrayList parseCardList(String text) {
    ArrayList calls = new ArrayList();
    for (String token : text.split(" ")) {
      if (!token.isEmpty()) {
        calls.add(parse(token));
      }
    }
    return calls;
  }

  public Object parseCard(String token) {
    return parse(token);
  }

  /**
   * A token that is neither a bid nor a suit letter throws IllegalArgumentException.
   */
  private static Object parse(String token) {
    Bid bid = Bid.fromString(token);
    return bid != null ? bid : new SuitChoice(Suit.fromString(token));
  }
}
