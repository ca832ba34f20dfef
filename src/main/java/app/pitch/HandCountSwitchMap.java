/*
 * Maps the ordinal of each ExchangeCount constant to a case number, NONE→1 through FIVE→5. Each
 * assignment is guarded separately so that a missing constant leaves only its own slot at 0.
 */
package app.pitch;

/**
 * Switch indices for {@link ExchangeCount} constants.
 */
public abstract class HandCountSwitchMap {
  /**
   * The array is sized to the number of ExchangeCount constants, and unassigned slots stay 0.
   */
  public static final int[] $SwitchMap$app$pitch$ExchangeCount = new int[ExchangeCount.values().length];

  static {
    try {
      $SwitchMap$app$pitch$ExchangeCount[ExchangeCount.NONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$ExchangeCount[ExchangeCount.TWO.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$ExchangeCount[ExchangeCount.THREE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$ExchangeCount[ExchangeCount.FOUR.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$ExchangeCount[ExchangeCount.FIVE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
