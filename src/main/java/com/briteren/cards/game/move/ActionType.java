package com.briteren.cards.game.move;

/**
 * What a PlayerActionMove does.
 */
public enum ActionType {
  playCard,
  claim,
  claimReject,
  claimAccept,
  revealTrump,
  finishHandEarly
}
