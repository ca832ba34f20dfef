package common;

import cards.bridge.SuitChoice;

/**
 * Reads the suit named in an engine reply.
 */
public abstract class SafeParcelReader {
  public abstract SuitChoice parseSuit(String text);
}
