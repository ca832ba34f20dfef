/*
 * Five counts from NONE to FIVE; GameSettings stores one as setLimit.
 */
package app.pitch;

public enum ExchangeCount {
  NONE,
  TWO,
  THREE,
  FOUR,
  FIVE;
}
