package flags;

/**
 * A scoring point a side can win in a hand.
 */
public enum ScoreFlag {
  HIGH(1), LOW(1), JACK(1), OFF_JACK(1), HIGH_JOKER(1), LOW_JOKER(1), THREE(3), FIVE(5), NINE(9),
  OFF_ACE(1), OFF_THREE(3), OFF_FIVE(5), GAME(1), TEN_OF_TRUMP(1), LAST_TRICK(1),
  SHOOT_THE_MOON_EXTRA_POINT_ALL_TRICKS(1), SHOOT_THE_MOON_SHOOT_TO_WIN(1), JUNK(1);

  private final int value;

  ScoreFlag(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
