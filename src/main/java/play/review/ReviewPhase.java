/*
 * Four steps of a hand replay in order: deal, discard, trick play, hand over.
 */
package play.review;

import app.briteren.review.PlayReviewPhase;

public enum ReviewPhase implements PlayReviewPhase {
  DEAL,
  DISCARD,
  PLAY,
  HAND_OVER;

  public boolean isDeal() {
    return this == DEAL;
  }

  public boolean isHandOver() {
    return this == HAND_OVER;
  }
}
