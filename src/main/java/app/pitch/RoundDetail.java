package app.pitch;

/**
 * The engine's round detail, kept as given.
 */
public final class RoundDetail {
  public final String text;

  public RoundDetail(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return text;
  }
}
