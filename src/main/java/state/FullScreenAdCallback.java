package state;

import android.os.Bundle;

import app.briteren.review.PlayReviewMovement;
import app.briteren.review.PlayReviewPhase;

/**
 * One step of a play review (the deal, the discard, the play or the hand over): draws itself on
 * the table and moves forward or back from it.
 */
public abstract class FullScreenAdCallback {

  /** Draws the step on the table. */
  public abstract void enter();

  public boolean hasPrevious() {
    return true;
  }

  public boolean hasNext() {
    return true;
  }

  /** Called only when {@link #hasPrevious()} holds. */
  public void onPrevious(PlayReviewMovement movement) {
    throw new IllegalStateException("no previous step");
  }

  /** Called only when {@link #hasNext()} holds. */
  public void onNext(PlayReviewMovement movement) {
    throw new IllegalStateException("no next step");
  }

  /** The step is entered from previousPhase (null at the start of the review). */
  public void clampTrickNumber(PlayReviewPhase previousPhase) {
  }

  public void saveState(Bundle bundle) {
  }

  public void restoreState(Bundle bundle) {
  }

  public final void onEnter(PlayReviewPhase previousPhase) {
    clampTrickNumber(previousPhase);
  }

  public final boolean canGoForward() {
    return hasNext();
  }

  public final void goForward(PlayReviewMovement movement) {
    onNext(movement);
  }

  public final boolean canGoBackward() {
    return hasPrevious();
  }

  public final void goBackward(PlayReviewMovement movement) {
    onPrevious(movement);
  }

  public final void saveInstanceState(Bundle bundle) {
    saveState(bundle);
  }

  public final void restoreInstanceState(Bundle bundle) {
    restoreState(bundle);
  }
}
