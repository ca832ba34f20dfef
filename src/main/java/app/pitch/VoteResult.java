/*
 * Three vote outcomes: accept, reject, or notVoted yet.
 */
package app.pitch;

public enum VoteResult {
  accept,
  reject,
  notVoted;
}
