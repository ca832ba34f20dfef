/*
 * Parses the engine's '|'-separated state string for one seat into a PitchMove, caches it by seat,
 * and attaches session options. loadState checks the statesBySeat cache first. On a miss it reads
 * the engine string, fills fields by fixed position, and stores the result. It then rereads the
 * session state when no options are held, or when the action is initialize, endHandStart or
 * startGame. discardRound derives each seat's discard limits from hand size, trump and the discard
 * rule.
 */
package app.pitch;

import app.game.rules.BidOptions;
import app.game.rules.DiscardRule;
import app.game.rules.PitchMove;

import bridge.bid.Contract;

import cache.TextValue;

import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.Suit;
import cards.bridge.Trick2;

import com.google.android.gms.internal.play_billing.StateText;
import com.briteren.pitch.ai.PitchCppAiWrapper;

import parsing.CardParser;

import timing.TimeRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds and caches game states from the engine's serialized player states.
 */
public abstract class GameStateSource {

  public PitchCppAiWrapper engine;

  /**
   * Maps a boxed seat index to its parsed GameState; within this class only loadState writes to
   * it.
   */
  public HashMap statesBySeat;
  public SeatOptions sessionOptions;
  public CardParser cardParser;

  /**
   * get the state of the game
   */
  public final GameState loadState(int seatIndex) {
    // Cache hits are returned as is: the engine is not reread and options are not refreshed for
    // that seat.
    if (statesBySeat.containsKey(seatIndex)) {
      return (GameState) statesBySeat.get(seatIndex);
    }

    // On a cache miss the engine is asked for this seat's state string, and the rules are taken
    // from the engine as well.
    String strState = engine.getPlayerState(seatIndex);
    GameSettings settings = this.engine.rules;

    PitchMove gs = new PitchMove();
    gs.timestamp = null;
    gs.seatToAct = null;
    gs.bidAmount = null;
    gs.tricksPlayed = null;
    gs.handsPlayed = null;
    gs.timing = null;
    gs.suitInfo = null;
    gs.options = null;
    gs.settings = settings;

    // fields of the player state are separated by '|'
    String[] fields = strState.split("\\|", -1);
    // Because the split uses limit -1, trailing empty fields are kept and positions stay fixed.
    // The string needs at least 36 fields, or 37 when field 35 is non-empty. Fields 1 and 6, and
    // field 11 when non-empty, must parse as longs, or loading throws NumberFormatException.
    gs.timestamp = Long.parseLong(fields[0]);
    Long.parseLong(fields[1]);
    gs.dealer = StateText.parseNullableInt(fields[2]);
    StateText.parseIntList(fields[3]);
    if (fields[4].isEmpty()) {
      Collections.emptyList();
    } else {
      Arrays.asList(fields[4].split(","));
    }
    gs.action = GameAction.fromString(fields[5]);
    Long.parseLong(fields[6]);
    StateText.parseIntList(fields[7]);
    gs.seatToAct = StateText.parseNullableInt(fields[8]);
    gs.bidAmount = StateText.parseNullableInt(fields[9]);
    gs.tricksPlayed = StateText.parseNullableInt(fields[10]);
    String optionalLong = fields[11];
    if (!optionalLong.isEmpty()) {
      Long.parseLong(optionalLong);
    }
    gs.dealtHands = StateText.parseHandEnd(fields[12]);
    gs.hands = StateText.parseHandEnd(fields[13]);
    gs.visibleHands = StateText.parseHandEnd(fields[14]);
    // An empty field 15 gives an empty list only when the action is bidBid, and null for any other
    // action.
    gs.bidCalls = fields[15].isEmpty()
        ? gs.action == GameAction.bidBid ? Collections.emptyList() : null
        : CardParser.parseCardList(fields[15]);
    gs.suitChoices = CardParser.parseCardList(fields[16]);

    ArrayList legalBids;
    // A non-empty field 17 holds space-separated tokens, each parsed by cardParser; an empty field
    // leaves legalBids null.
    if (!fields[17].isEmpty()) {
      legalBids = new ArrayList<>();
      for (String token : fields[17].split(" ")) {
        legalBids.add(cardParser.parseCard(token));
      }
    } else {
      legalBids = null;
    }
    gs.legalBids = legalBids;

    Contract bidInfo;
    if (fields[18].isEmpty()) {
      bidInfo = null;
    } else {
      bidInfo = new Contract(fields[18]);
    }
    gs.bidInfo = bidInfo;
    // Field 19 gives the hands before the discard and field 23 gives each seat's discards, both
    // checked against the current hands. The round is null when field 19 parses to null.
    gs.discardRound = discardRound(StateText.parseHandEnd(fields[19]), StateText.parseHandEnd(fields[23]), gs.hands, settings, bidInfo, false);
    gs.beforeRefill = StateText.parseHandEnd(fields[20]);
    // A stock round is built only when field 20 parses to non-null and the action's phase is
    // stockDiscard. It passes no discards and stock=true, which forces the down-to-six rule.
    gs.stockRound = gs.beforeRefill == null || gs.action.phase != GamePhase.stockDiscard ? null : discardRound(gs.beforeRefill, null, gs.hands, settings, bidInfo, true);
    gs.offMessage = fields[21].isEmpty() ? null : new TextValue(fields[21], 9);
    gs.roundDetail = fields[22].isEmpty() ? null : new RoundDetail(fields[22]);
    gs.tricks = fields[24].isEmpty() ? null : Trick2.parseTricks(fields[24]);
    String kittyText = fields[25];
    gs.kittyCards = kittyText.isEmpty() ? null : new CardCollection(kittyText);
    gs.handsPlayed = StateText.parseNullableInt(fields[26]);
    gs.timing = fields[27].isEmpty() ? null : new TimeRecord(fields[27]);

    PlayerSuitInfo suitInfo;
    if (!fields[28].isEmpty()) {
      suitInfo = new PlayerSuitInfo();
      // Field 28 holds ';'-separated sections: duplicate peer cards, suit-rank entries, seat-suit
      // entries and card groups. With limit -1, sections[1] to sections[3] exist whenever the
      // field has three ';'.
      String[] sections = fields[28].split(";", -1);
      suitInfo.duplicatePeer = new CardCollection(sections[0]);

      // suit -> set of ranks, given as "suit-digits" entries
      suitInfo.ranksBySuit = new HashMap<>();
      HashMap ranksBySuit = suitInfo.ranksBySuit;
      // Every suit, jokers included, is first given an empty set, so each entry parsed below adds
      // into an existing set.
      for (Object suit : Suit.SUITS_WITH_JOKERS) {
        ranksBySuit.put((Suit) suit, new HashSet<>());
      }
      // Empty entries are skipped, so this section may be empty; any other entry must contain '-'.
      // Each character after it is one decimal rank, so "x-235" adds ranks 2, 3 and 5, and ranks
      // above 9 cannot be expressed.
      for (String entry : sections[1].split(",", -1)) {
        if (entry.isEmpty()) continue;
        String[] pair = entry.split("-", -1);
        Suit suit = Suit.fromString(pair[0]);
        for (int i = 0; i < pair[1].length(); i++) {
          int rank = Integer.parseInt(String.valueOf(pair[1].charAt(i)));
          ((Set) ranksBySuit.get(suit)).add(rank);
        }
      }

      // seat -> set of suits, given as "seat-suits" entries
      suitInfo.suitsBySeat = new ArrayList<>();
      ArrayList suitsBySeat = suitInfo.suitsBySeat;
      // Four empty seat slots are created first. An entry such as "2-" followed by suit characters
      // adds each character's suit to seat 2, and a seat number outside 0 to 3 throws
      // IndexOutOfBoundsException.
      for (int i = 0; i < 4; i++) {
        suitsBySeat.add(new HashSet());
      }
      for (String entry : sections[2].split(",", -1)) {
        if (!entry.isEmpty()) {
          String[] pair = entry.split("-", -1);
          int seat = Integer.parseInt(pair[0]);
          for (int i = 0; i < pair[1].length(); i++) {
            Suit suit = Suit.fromString(String.valueOf(pair[1].charAt(i)));
            ((Set) suitsBySeat.get(seat)).add(suit);
          }
        }
      }

      String groupText = sections[3];
      ArrayList matches = new ArrayList<>();
      List groups = matches;
      // If the text contains ':', groups are split on ':'. Otherwise groups refers to matches,
      // which collects each bracketed run, so "[AB, CD][EF]" yields "[AB, CD]" and "[EF]". Text
      // with no bracketed match becomes one group, and empty text gives no groups.
      if (groupText.contains(":")) {
        groups = Arrays.asList(groupText.split(":"));
      } else {
        Matcher matcher = Pattern.compile("\\[\\s*(\\w\\w,?\\s*)*]").matcher(groupText);
        while (matcher.find()) {
          matches.add(matcher.group());
        }
        if (matches.size() == 0 && groupText.length() > 0) {
          matches.add(groupText);
        }
      }
      int size = groups.size();
      ArrayList collections = new ArrayList<>();
      for (int i = 0; i < size; i++) {
        collections.add(new CardCollection((String) groups.get(i)));
      }
      suitInfo.groups = collections;
    } else {
      suitInfo = null;
    }
    gs.suitInfo = suitInfo;

    // An empty field 29 leaves numSets untouched.
    String optionalList = fields[29];
    if (!optionalList.isEmpty()) {
      gs.numSets = StateText.parseIntList(optionalList);
    }
    String scoresText = fields[30];
    gs.scores = scoresText.isEmpty() ? null : StateText.parseIntList(scoresText);
    StateText.parseHandEnd(fields[31]);
    StateText.parseHandEnd(fields[32]);

    app.game.rules.GameState handSummary;
    if (fields[33].isEmpty()) {
      handSummary = null;
    } else {
      handSummary = new app.game.rules.GameState(fields[33]);
    }
    gs.handSummary = handSummary;
    // Field 34 has no emptiness check and is always parsed as an integer list.
    gs.totals = StateText.parseIntList(fields[34]);

    // field 35 is present only when it is not empty
    int next = 35;
    TextValue onMessage;
    if (fields[35].isEmpty()) {
      onMessage = null;
    } else {
      onMessage = new TextValue(fields[35], 10);
      next = 36;
    }
    gs.currentBid = onMessage;
    // If field 35 is empty, next stays at 35, so both currentBid and pendingBid are null. If field
    // 35 is non-empty, currentBid comes from field 35 and pendingBid from field 36. pendingBid can
    // therefore only be non-null when field 35 is non-empty.
    gs.pendingBid = fields[next].isEmpty() ? null : new TextValue(fields[next], 10);

    statesBySeat.put(seatIndex, gs);

    GameState current = (GameState) statesBySeat.get(seatIndex);
    GameAction gp = current.action;
    // An initialize action clears the options, which forces the condition below to reread them.
    if (gp == GameAction.initialize) {
      // reset options
      sessionOptions = null;
    }
    // Options are reread when none are held or at endHandStart and startGame; any other action
    // reuses the held object. An empty session string sets options to null, so the next load
    // rereads them.
    if (sessionOptions == null || gp == GameAction.endHandStart || gp == GameAction.startGame) {
      String strOpt = engine.getSessionState();
      SeatOptions options;
      if (strOpt.isEmpty()) {
        options = null;
      } else {
        // '@' separates '%'-separated hand summaries, totals and allowed seats; sections[1] and [2]
        // must exist.
        String[] sections = strOpt.split("@", -1);
        ArrayList summaries = new ArrayList<>();
        // Each '%'-separated summary becomes one rules GameState, and empty pieces are skipped.
        for (String summaryText : sections[0].split("%")) {
          if (!summaryText.isEmpty()) {
            summaries.add(new app.game.rules.GameState(summaryText));
          }
        }
        List totals = StateText.parseIntList(sections[1]);
        List allowedSeats = StateText.parseIntList(sections[2]);
        options = new SeatOptions();
        options.handSummaries = summaries;
        options.totals = totals;
        options.allowedSeats = allowedSeats;
      }
      sessionOptions = options;
    }
    // update each time
    current.options = sessionOptions;

    return (GameState) statesBySeat.get(seatIndex);
  }

  /**
   * A discard step from the hands before it (with everything put away) and each seat's discards.
   * Each seat's choice follows the discard rule (the stock step discards all non-trumps down to
   * six): a hand above six cards comes down to six; "all non-trumps" forces every non-trump out,
   * and trumps go only to come down to six; "non-trumps only" puts away non-trumps, trumps only
   * to come down to six.
   */
  private static util.DataHolder discardRound(HandEnd before, HandEnd discards, HandEnd now, GameSettings rules, Contract contract, boolean stock) {
    // With no hands before the discard there is no round, and the caller stores null.
    if (before == null) {
      return null;
    }
    util.DataHolder round = new util.DataHolder();
    round.handsBefore = before.cards;
    // When no discards are given, a fresh four-hand CardList is used.
    round.discards = discards != null ? discards.cards : new cards.bridge.CardList(4);
    round.seatHandsBefore = before.cards;
    round.handsAfter = now == null ? null : now.cards;
    ArrayList choices = new ArrayList();
    // Trump is null when there is no contract or strain, and then every card with a non-null suit
    // counts as non-trump.
    Suit trump = contract == null || contract.strain == null ? null : contract.strain.toCardSuit();
    // The stock step ignores the settings and always uses the down-to-six rule. Otherwise the
    // settings must be a BidOptions, or the cast throws ClassCastException.
    DiscardRule rule = stock ? DiscardRule.CHOICE_ALL_NON_TRUMP_DOWN_TO_SIX : ((BidOptions) rules).discardRule;
    for (int seat = 0; seat < 4; seat++) {
      // With no current hands, each seat's hand is empty, so down is 0 and max is 0.
      CardCollection hand = now == null ? new CardCollection() : now.cards.get(seat);
      CardCollection nonTrump = new CardCollection();
      for (Object card : hand.toList()) {
        if (((Card) card).getSuit() != trump) {
          nonTrump.add((Card) card);
        }
      }
      // A 9-card hand gives down 3, and a 5-card hand gives down 0. Unless a rule below changes
      // it, a seat may discard anywhere from down up to its whole hand, with nothing forced.
      int down = Math.max(0, hand.count - 6);
      int min = down, max = hand.count;
      CardCollection forced = new CardCollection();
      // With 9 cards and 4 non-trumps, min and max are both 4 and those 4 cards are forced. With
      // only 2 non-trumps, min and max are both 3.
      if (rule == DiscardRule.ALL_NONTRUMP) {
        forced = nonTrump;
        min = max = Math.max(nonTrump.count, down);
      } else if (rule == DiscardRule.CHOICE_NONTRUMP_ONLY) {
        max = Math.max(nonTrump.count, down);
      } else if (rule == DiscardRule.CHOICE_ALL_NON_TRUMP_DOWN_TO_SIX) {
        max = down;
        forced = nonTrump.count < down ? nonTrump : forced;
      }
      choices.add(new pitch.DiscardChoice(forced, hand, min, max));
    }
    round.choices = choices;
    return round;
  }

  @Override
  public final String toString() {
    // Delegates to the engine's saved game, not this object's fields.
    return engine.getSavedGame();
  }
}
