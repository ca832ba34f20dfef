/*
 * Builds an immutable game snapshot from a '$'-separated state string, one field per position.
 * Parts are parsed in order, so a malformed part stops construction with that parser's exception.
 * getTrickPoint and allows read back the parsed trick points and per-index flag sets.
 */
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
  public final HandEnd dealtHands, playHands;
  public final Contract contract;
  public final Integer claimer;
  public final ArrayList tricks;
  public final CardList capturedCards;
  public final FollowRuleTable pointsWon;
  public final List trickPoints;
  public final List handPoints;

  public GameState(String source) {
    // '$'-separated parts; parts 0, 3, 9 and 11 are parsed but not kept
    final String[] parts = source.split("\\$", -1);
    Seat.get(Integer.parseInt(parts[0]));
    dealtHands = new HandEnd(parts[1]);
    playHands = new HandEnd(parts[2]);
    Bid.listFromString(parts[3]);
    contract = new Contract(parts[4]);
    claimer = StateText.parseNullableInt(parts[5]);
    tricks = Trick2.parseTricks(parts[6]);
    capturedCards = new CardList(parts[7]);
    pointsWon = new FollowRuleTable(parts[8]);
    StateText.parseIntList(parts[9]);
    trickPoints = StateText.parseIntList(parts[10]);
    StateText.parseIntList(parts[11]);
    handPoints = StateText.parseIntList(parts[12]);
  }

  public final int getTrickPoint(int trickIndex) {
    // Throws IndexOutOfBoundsException past the parsed list's end, and NullPointerException if
    // that entry is null.
    return ((Integer) this.trickPoints.get(trickIndex)).intValue();
  }

  public final boolean allows(int i, ScoreFlag element) {
    // Checks whether the flag set stored at index i holds the flag.
    return ((Set) pointsWon.flagsByIndex.get(i)).contains(element);
  }
}
