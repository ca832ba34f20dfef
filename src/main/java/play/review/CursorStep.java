/*
 * Bundles one review move for stepCursor: the state whose cursor moves, card or trick movement,
 * and direction, 0 meaning back.
 */
package play.review;

import app.briteren.review.PlayReviewMovement;

public final class CursorStep {
  public final int direction;
  public final PlayReviewMovement movement;
  public final TrickReviewState owner;

  public CursorStep(TrickReviewState owner, PlayReviewMovement movement, int direction) {
    this.direction = direction;
    this.owner = owner;
    this.movement = movement;
  }
}
