/*
 * Serializable base holding a contract's declarer seat and bid strain.
 */
package app.pitch;

import cards.bridge.BidSuit;
import cards.bridge.Seat;

import java.io.Serializable;

public abstract class BaseGameSettings implements Serializable {
  public Seat declarer;

  public BidSuit strain;
}
