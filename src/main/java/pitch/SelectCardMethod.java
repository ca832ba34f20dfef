package pitch;

import app.pitch.GameSettings;

/**
 * An engine that takes the rules and answers queries.
 */
public interface SelectCardMethod {
  void setState(GameSettings state);

  String query(String query);
}
