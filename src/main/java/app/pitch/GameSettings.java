/*
 * Holds serializable rule settings whose identity is the string from getCode. toString returns
 * that code, and isSameGameAs sends it, together with another rule set's code, to the engine.
 * Because equals and hashCode both throw UnsupportedOperationException, instances cannot be
 * compared with equals or used as hash keys.
 */
package app.pitch;

import app.game.rules.BidOptions;

import com.briteren.pitch.ai.PitchCppAiWrapper;

import java.io.Serializable;

public abstract class GameSettings implements Serializable {
  public boolean computerClaimsOnFirstTrick;

  public boolean computerAlwaysAcceptsClaims;

  public ExchangeCount setLimit;

  public ScoringMode gameOverBy;

  public EarlyFinishPolicy finishPolicy;

  public int pointsToGameOver;

  public int maxBid;

  public boolean computerCanClaim;

  public int handsToGameOver;

  public int handLimit;

  public long version;

  public String computerLevels;

  public abstract String getCode();

  public abstract int getRemovedUpTo();

  /**
   * Asks the engine whether the given rules play the same game as these settings.
   */
  public final boolean isSameGameAs(BidOptions rules) {
    // The query has the form "gre|" + this code + "$" + the other rule set's code. Only an exact
    // reply of "t" counts as the same game; any other reply counts as a different one.
    String r = new PitchCppAiWrapper().query("gre|" + this.getCode() + "$" + rules.getCode());
    return r.equals("t");
  }

  @Override
  public final boolean equals(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final int hashCode() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final String toString() {
    return getCode();
  }
}
