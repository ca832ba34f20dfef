/*
 * Nineteen game phases; GameStateSource checks an action's phase against stockDiscard.
 */
package app.pitch;

public enum GamePhase {
  preinitialize,
  initialize,
  startGame,
  startHand,
  deal,
  bid,
  bidChoice,
  kitty,
  pass,
  discard,
  stockDiscard,
  play,
  waitForDuplicate,
  surrender,
  meld,
  score,
  shoot,
  endHand,
  endGame;
}
