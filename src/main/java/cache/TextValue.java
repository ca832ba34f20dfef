package cache;

import app.game.rules.BidRecord;

import java.util.ArrayList;

/**
 * A text from the engine read by kind: 9 keeps the text, 10 is a ','-separated list of BidRecord
 * texts in seat order, where an empty entry is null.
 */
public final class TextValue {
  public final Object data;

  public TextValue(String text, int kind) {
    switch (kind) {
      case 9:
        data = text;
        break;
      case 10:
        ArrayList records = new ArrayList();
        for (String record : text.split(",", -1)) {
          records.add(record.isEmpty() ? null : new BidRecord(record));
        }
        data = records;
        break;
      default:
        throw new IllegalArgumentException();
    }
  }
}
