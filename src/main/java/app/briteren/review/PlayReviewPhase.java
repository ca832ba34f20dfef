package app.briteren.review;

/**
 * A phase of a play review; the controller makes the step that shows it.
 */
public interface PlayReviewPhase {
}
