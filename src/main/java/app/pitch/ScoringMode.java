/*
 * Three constants; GameSettings stores one as gameOverBy.
 */
package app.pitch;

public enum ScoringMode {
  NUMBER_OF_POINTS,
  NUMBER_OF_HANDS,
  STANDARD;
}
