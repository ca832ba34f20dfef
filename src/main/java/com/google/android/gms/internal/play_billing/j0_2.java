package com.google.android.gms.internal.play_billing;

import app.pitch.HandEnd;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's text helpers for the engine's state fields.
 */
public final class j0_2 {

  /** Library logging merged here (datatransport's Logging.d): one argument into the format. */
  public static void d(Object arg, String tag, String format) {
    if (android.util.Log.isLoggable("TRuntime." + tag, android.util.Log.DEBUG)) {
      android.util.Log.d("TRuntime." + tag, String.format(format, arg));
    }
  }

  /** A nullable int: "" is null. */
  public static Integer p(String text) {
    return text.isEmpty() ? null : Integer.valueOf(text);
  }

  /** Ints joined by ','; "" is an empty list. */
  public static List<Integer> u(String text) {
    ArrayList<Integer> values = new ArrayList<>();
    if (!text.isEmpty()) {
      for (String value : text.split(",", -1)) {
        values.add(Integer.valueOf(value));
      }
    }
    return values;
  }

  /** A nullable HandEnd: "" is null. */
  public static HandEnd t(String text) {
    return text.isEmpty() ? null : new HandEnd(text);
  }

  /** A boolean as "t" or "f". */
  public static String v(boolean value) {
    return value ? "t" : "f";
  }

  /** Calls joined by one space, as CardParser.parseCardList reads them. */
  public static String m(List calls) {
    StringBuilder text = new StringBuilder();
    for (Object call : calls) {
      text.append(text.length() == 0 ? "" : " ").append(call);
    }
    return text.toString();
  }
}
