package app.pitch;

import cards.bridge.CardCollection;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parsed from the ';'-separated sections of state field 28.
 */
public final class PlayerSuitInfo {
  // one set of suits for each of the four seats
  public ArrayList suitsBySeat;

  // suit to set of ranks
  public HashMap ranksBySuit;

  public CardCollection duplicatePeer;

  // the card groups of the last section
  public ArrayList groups;
}
