package ui;

/**
 * Marker type with no instances: a null of this type selects the hand-over constructor of
 * play.review.ReviewPhaseAction.
 */
public final class BidViewHelper {
  private BidViewHelper() {
  }
}
