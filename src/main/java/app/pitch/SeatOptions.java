package app.pitch;

import java.io.Serializable;
import java.util.List;

public final class SeatOptions implements Serializable {

  public List handSummaries;

  public List totals;

  public List allowedSeats;

  public final boolean isSeatAllowed(int seat) {
    // with exactly two totals, seats are compared modulo 2
    if (totals.size() == 2) {
      // Seats 2 and 3 map to 0 and 1, so seat 3 is checked as 1.
      seat = seat % 2;
    }
    return allowedSeats.contains(seat);
  }
}
