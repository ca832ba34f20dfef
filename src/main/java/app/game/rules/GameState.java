package app.game.rules;

import app.pitch.HandEnd;
import bridge.bid.Bid;
import bridge.bid.Contract;
import cards.bridge.CardList;
import cards.bridge.Seat;
import cards.bridge.Trick2;
import com.google.android.gms.internal.play_billing.StateText;
import flags.FollowRuleTable;
import flags.ScoreFlag;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class GameState implements java.io.Serializable {
  public final HandEnd firstHand, secondHand;
  public final Contract scoreRecord;
  public final Integer seed;
  public final ArrayList tricks;
  public final CardList trumpConfig;
  public final FollowRuleTable followRules;
  public final List tpWorkaround;
  public final List bidValues;

  /**
   * Needs at least 13 '$'-separated parts, or indexing throws.
   */
  public GameState(String source) {
    // '$'-separated parts; parts 0, 3, 9 and 11 are parsed but not kept
    final String[] parts = source.split("\\$", -1);
    // Unkept parts are still parsed, so malformed input there still throws.
    Seat.get(Integer.parseInt(parts[0]));
    firstHand = new HandEnd(parts[1]);
    secondHand = new HandEnd(parts[2]);
    Bid.listFromString(parts[3]);
    scoreRecord = new Contract(parts[4]);
    seed = StateText.parseNullableInt(parts[5]);
    tricks = Trick2.parseTricks(parts[6]);
    trumpConfig = new CardList(parts[7]);
    followRules = new FollowRuleTable(parts[8]);
    StateText.parseIntList(parts[9]);
    tpWorkaround = StateText.parseIntList(parts[10]);
    StateText.parseIntList(parts[11]);
    bidValues = StateText.parseIntList(parts[12]);
  }

  /**
   * Throws if the list holds null at trickIndex or is too short.
   */
  public final int getTrickPoint(int trickIndex) {
    return ((Integer) this.tpWorkaround.get(trickIndex)).intValue();
  }

  /**
   * Throws if flagsByIndex holds no Set at i.
   */
  public final boolean allows(int i, ScoreFlag element) {
    return ((Set) followRules.flagsByIndex.get(i)).contains(element);
  }
}
