package timing;

/**
 * The engine's timing text, kept as given and sent back to the engine unchanged.
 */
public final class TimeRecord {
  public final String text;

  public TimeRecord(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return text;
  }
}
