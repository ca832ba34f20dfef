package cursor;

import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.CardList;
import cards.bridge.Trick;
import cards.bridge.Trick2;

import java.util.ArrayList;
import java.util.List;

/**
 * A place in the play of a hand. Position counts the card slots played, four to a trick (trick t
 * holds positions 4t+1 to 4t+4), so positions that are multiples of 4 end a trick. A seat that
 * holds no card at the start of play (skippedPlayer) keeps its slot in each trick.
 */
public final class TrickCursor {
  public final CardList hands;
  public final List tricks;
  public final int total;
  public final Integer skippedPlayer;
  public int position;

  /**
   * @param hands the hands at the start of play
   * @param trickHistory the tricks played (Trick2), the last one possibly unfinished
   */
  public TrickCursor(CardList hands, List trickHistory) {
    this.hands = hands;
    this.tricks = trickHistory;
    Integer skipped = null;
    for (int seat = 0; seat < hands.collections.size(); seat++) {
      if (hands.get(seat).count == 0) {
        skipped = seat;
      }
    }
    skippedPlayer = skipped;
    int slots = 0;
    if (!tricks.isEmpty()) {
      Trick2 last = (Trick2) tricks.get(tricks.size() - 1);
      slots = 4 * (tricks.size() - 1) + last.cards.size() + (skipped != null && last.cards.size() > 0 ? 1 : 0);
    }
    total = Math.min(slots, 4 * tricks.size());
  }

  /** The trick at the position, with the cards played up to it. */
  public Trick currentTrick() {
    int index = position == 0 ? 0 : (position - 1) / 4;
    if (index >= tricks.size()) {
      // past the last trick: an empty trick led by a seat that plays
      return new Trick2(":" + (skippedPlayer == null ? 0 : (skippedPlayer + 1) % 4) + ":");
    }
    Trick2 trick = (Trick2) tricks.get(index);
    int played = playedIn(trick, position - 4 * index);
    if (played >= trick.cards.size()) {
      return trick;
    }
    String[] parts = trick.toString().split(":", -1);
    StringBuilder text = new StringBuilder(played == 0 ? "" : parts[0]).append(':').append(trick.leader).append(':');
    for (int i = 0; i < played; i++) {
      text.append(i == 0 ? "" : " ").append(trick.cards.get(i));
    }
    return new Trick2(text.toString());
  }

  /** The hands at the start of play less the cards played up to the position. */
  public CardList currentHands() {
    CardList current = new CardList(hands);
    int index = position == 0 ? 0 : (position - 1) / 4;
    for (int t = 0; t <= index && t < tricks.size(); t++) {
      Trick2 trick = (Trick2) tricks.get(t);
      int played = t < index ? trick.cards.size() : playedIn(trick, position - 4 * t);
      List<Card> cards = new ArrayList<>(trick.cards.subList(0, Math.min(played, trick.cards.size())));
      CardCollection gone = new CardCollection(cards);
      for (Object hand : current.collections) {
        ((CardCollection) hand).remove(gone);
      }
    }
    return current;
  }

  /** Cards of the trick played in its first slots slots, the skipped seat's slot holding none. */
  private int playedIn(Trick2 trick, int slots) {
    int played = 0;
    for (int slot = 0; slot < slots; slot++) {
      int seat = (trick.leader + (trick.reversed ? -slot + 4 : slot)) % 4;
      if (skippedPlayer == null || seat != skippedPlayer) {
        played++;
      }
    }
    return played;
  }
}
