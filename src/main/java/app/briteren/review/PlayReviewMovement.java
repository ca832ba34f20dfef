/*
 * Selects whether one review step advances one card or one whole trick.
 */
package app.briteren.review;

public enum PlayReviewMovement {
	BY_CARD,
	BY_TRICK
}
