/*
 * Two finishing policies: ALWAYS and FINISH_EARLY_WHEN_DECIDED.
 */
package app.pitch;

public enum EarlyFinishPolicy {
  ALWAYS,
  FINISH_EARLY_WHEN_DECIDED;
}
