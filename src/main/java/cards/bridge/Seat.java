package cards.bridge;

/**
 * A seat at the table, numbered NORTH=0 to WEST=3; its text is the first letter.
 */
public enum Seat {
  NORTH,
  EAST,
  SOUTH,
  WEST;

  public static Seat get(int index) {
    return values()[index];
  }

  /**
   * Takes the letter or the full name; anything else throws IllegalArgumentException.
   */
  public static Seat fromString(String text) {
    for (Seat seat : values()) {
      if (seat.toString().equals(text) || seat.name().equals(text)) {
        return seat;
      }
    }
    throw new IllegalArgumentException(text);
  }

  @Override
  public String toString() {
    return name().substring(0, 1);
  }
}
