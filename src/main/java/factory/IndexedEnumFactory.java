package factory;

import app.ui.EnumParser;
import cards.bridge.Seat;

/**
 * Reads a stored enum constant by name; kind 13 reads a Seat.
 */
public final class IndexedEnumFactory implements EnumParser {
  public final int kind;

  public IndexedEnumFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public Enum parseEnum(String value) {
    switch (kind) {
      case 13:
        return Seat.fromString(value);
      default:
        throw new IllegalArgumentException("kind " + kind);
    }
  }
}
