package app.pitch;

/**
 * A step of the game as the engine names it: the GamePhase name followed by the action.
 */
public enum GameAction {
  initialize(GamePhase.initialize),
  startGame(GamePhase.startGame),
  bidBid(GamePhase.bid),
  bidBidDone(GamePhase.bid),
  bidBidTakeCards(GamePhase.bid),
  bidBidExchangeCards(GamePhase.bid),
  bidBidFinishExchangeCards(GamePhase.bid),
  bidBidChoice(GamePhase.bid),
  bidEnd(GamePhase.bid),
  bidChoiceBidChoice(GamePhase.bidChoice),
  kittyExchange(GamePhase.kitty),
  passPass(GamePhase.pass),
  discardDiscard(GamePhase.discard),
  discardAnimate(GamePhase.discard),
  stockDiscardStart(GamePhase.stockDiscard),
  stockDiscardDiscard(GamePhase.stockDiscard),
  stockDiscardAnimate(GamePhase.stockDiscard),
  playPlayTrick(GamePhase.play),
  playEndTrick(GamePhase.play),
  playClaimChoice(GamePhase.play),
  playClaimAccepted(GamePhase.play),
  playClaimRejected(GamePhase.play),
  playEndPlay(GamePhase.play),
  surrenderSurrender(GamePhase.surrender),
  scoreScore(GamePhase.score),
  shootShoot(GamePhase.shoot),
  endHandStart(GamePhase.endHand),
  endHandAd(GamePhase.endHand),
  endHandEnd(GamePhase.endHand),
  endGame(GamePhase.endGame);

  public final GamePhase phase;

  GameAction(GamePhase phase) {
    this.phase = phase;
  }

  /**
   * The text is the constant's name; anything else throws IllegalArgumentException.
   */
  public static GameAction fromString(String text) {
    return valueOf(text);
  }
}
