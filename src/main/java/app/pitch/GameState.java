package app.pitch;

import bridge.bid.Contract;

import cache.TextValue;

import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.CardList;
import cards.bridge.Trick;

import timing.TimeRecord;

import java.util.ArrayList;
import java.util.List;

public abstract class GameState {

  public static final Card CARD_BACK = Card.cardBack;

  public GameAction action;
  public GameSettings settings;
  public Long timestamp;
  public Integer seatToAct;
  public Integer bidAmount;
  public Integer tricksPlayed;
  public HandEnd dealtHands;
  public HandEnd hands;
  public HandEnd visibleHands;
  public List bidCalls;
  public ArrayList suitChoices;
  public ArrayList legalBids;
  public Contract bidInfo;
  public TextValue offMessage;
  public RoundDetail roundDetail;
  public ArrayList tricks;
  public CardCollection kittyCards;
  public Integer handsPlayed;
  public TimeRecord timing;
  public PlayerSuitInfo suitInfo;
  public List scores;
  public app.game.rules.GameState handSummary;
  public List totals;
  public SeatOptions options;
  public List numSets;

  /**
   * Copies cards, clearing each hand whose counterpart in current is empty.
   */
  public static CardList withEmptyHandsCleared(
      CardList cards, CardList current) {
    CardList clone = new CardList(cards);
    // Indices run over current's hands, so cards needs at least that many.
    for(int i = 0; i < current.collections.size(); i++) {
      if (current.get(i).count == 0) {
        clone.get(i).clear();
      }
    }
    return clone;
  }

  /**
   * Returns the cards of shown padded with card backs up to the size of allCards,
   * or the cards of allCards when showAll is set.
   */
  public static ArrayList padHand(
          CardCollection allCards, CardCollection shown, boolean showAll) {

    if (showAll) return allCards.toList();

    ArrayList src = shown.toList();

    // With 13 cards in allCards and 5 in shown, 8 card backs are added. A larger shown set gives
    // a negative count and nothing is trimmed.
    int blanks = allCards.count - src.size();
    for(int i = 0; i < blanks; i++) {
      src.add(CARD_BACK);
    }
    return src;
  }

  /**
   * For each of the four seats, the cards of hands padded with card backs up to the
   * size of the matching hand in all, or the cards of all when showAll is set.
   */
  public static ArrayList collectHands(
          CardList all, CardList hands, boolean showAll) {
    ArrayList r;

    if (showAll) {
      r = new ArrayList();
      for (CardCollection deck : (ArrayList<CardCollection>) all.collections)
        r.add(deck.toList());
      return r;
    }

    r = new ArrayList();
    // Always four seats, so both lists need at least four hands. Padding never shortens a hand.
    for(int i = 0; i < 4; i++) {
      int size = all.get(i).count;
      ArrayList t = hands.get(i).toList();
      while(t.size() < size) {
        t.add(CARD_BACK);
      }
      r.add(t);
    }
    return r;
  }

  public final Trick getLastTrick() {
    // Null only when tricks is null; an empty list throws IndexOutOfBoundsException.
    return (Trick) (tricks == null ? null
                                   : tricks.get(tricks.size() - 1));
  }

  public final int getMaxHandSize() {
    // Stays -1 when there are no hands.
    int max = -1;
    for(CardCollection deck : (ArrayList<CardCollection>) hands.cards.collections) {
      max = Math.max(max, deck.count);
    }
    return max;
  }

  public final List getHandSummaries() {
    SeatOptions s = options;

    return s == null ? null : s.handSummaries;
  }
}
