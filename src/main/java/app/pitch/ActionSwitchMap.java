/*
 * Maps the ordinal of each listed GameAction constant to a fixed case number from 1 to 12. A
 * switch can then branch on these numbers, which do not depend on the order in which the enum
 * declares its constants.
 */
package app.pitch;

/**
 * Switch indices for {@link GameAction} constants.
 */
public abstract class ActionSwitchMap {
  /**
   * The array is sized to the number of GameAction constants, and any ordinal not assigned below
   * keeps the value 0.
   */
  public static final int[] $SwitchMap$app$pitch$GameAction = new int[GameAction.values().length];

  static {
    // Each assignment sits in its own try block. A constant missing at runtime raises
    // NoSuchFieldError, which leaves only that slot at 0 while the remaining entries are still
    // filled.
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.playPlayTrick.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.playClaimChoice.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.passPass.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.bidBid.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.bidChoiceBidChoice.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.bidBidChoice.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.bidBidExchangeCards.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.kittyExchange.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.discardDiscard.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.stockDiscardDiscard.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.shootShoot.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$app$pitch$GameAction[GameAction.surrenderSurrender.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
  }
}
