package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.pitch.HandEnd;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's text helpers for the engine's state fields.
 */
public final class StateText {

  /** Library logging merged here (datatransport's Logging.d): one argument into the format. */
  public static void logDebug(Object arg, String tag, String format) {
    if (android.util.Log.isLoggable("TRuntime." + tag, android.util.Log.DEBUG)) {
      android.util.Log.d("TRuntime." + tag, String.format(format, arg));
    }
  }

  /** A nullable int: "" is null. */
  public static Integer parseNullableInt(String text) {
    return text.isEmpty() ? null : Integer.valueOf(text);
  }

  /** Ints joined by ','; "" is an empty list. */
  public static List<Integer> parseIntList(String text) {
    ArrayList<Integer> values = new ArrayList<>();
    if (!text.isEmpty()) {
      for (String value : text.split(",", -1)) {
        values.add(Integer.valueOf(value));
      }
    }
    return values;
  }

  /** A nullable HandEnd: "" is null. */
  public static HandEnd parseHandEnd(String text) {
    return text.isEmpty() ? null : new HandEnd(text);
  }

  /** A boolean as "t" or "f". */
  public static String formatBoolean(boolean value) {
    return value ? "t" : "f";
  }

  /** Calls joined by one space, as CardParser.parseCardList reads them. */
  public static String joinCalls(List calls) {
    StringBuilder text = new StringBuilder();
    for (Object call : calls) {
      text.append(text.length() == 0 ? "" : " ").append(call);
    }
    return text.toString();
  }

  /*
   * Library SafeParcelWriter merged here (written by MultiParcelCreator.writeInfoToParcel). A field
   * header is (size << 16) | id, or 0xffff in the size half and the size in the next int; an object
   * is a field of id 0x4f45 around its fields. A null value writes no field.
   */

  /** Starts a field whose size is filled in by finishField; returns where its data starts. */
  public static int beginField(Parcel out, int id) {
    out.writeInt(0xffff0000 | id);
    out.writeInt(0);
    return out.dataPosition();
  }

  /** Ends the field beginField started: writes its size in front of it. */
  public static void finishField(Parcel out, int start) {
    int end = out.dataPosition();
    out.setDataPosition(start - 4);
    out.writeInt(end - start);
    out.setDataPosition(end);
  }

  /** The header of a field of known size. */
  public static void writeHeader(Parcel out, int id, int size) {
    if (size >= 0xffff) {
      out.writeInt(0xffff0000 | id);
      out.writeInt(size);
    } else {
      out.writeInt(size << 16 | id);
    }
  }

  public static void writeString(Parcel out, int id, String value) {
    if (value != null) {
      int start = beginField(out, id);
      out.writeString(value);
      finishField(out, start);
    }
  }

  public static void writeIBinder(Parcel out, int id, IBinder value) {
    if (value != null) {
      int start = beginField(out, id);
      out.writeStrongBinder(value);
      finishField(out, start);
    }
  }

  public static void writeBundle(Parcel out, int id, Bundle value) {
    if (value != null) {
      int start = beginField(out, id);
      out.writeBundle(value);
      finishField(out, start);
    }
  }

  public static void writeParcelable(Parcel out, int id, Parcelable value, int flags) {
    if (value != null) {
      int start = beginField(out, id);
      value.writeToParcel(out, flags);
      finishField(out, start);
    }
  }

  /** An array: its length, then each item as 0 for null or its size and its fields. */
  public static <T extends Parcelable> void writeTypedArray(Parcel out, int id, T[] values, int flags) {
    if (values != null) {
      int start = beginField(out, id);
      out.writeInt(values.length);
      for (T value : values) {
        if (value == null) {
          out.writeInt(0);
        } else {
          int sizeAt = out.dataPosition();
          out.writeInt(1);
          int itemStart = out.dataPosition();
          value.writeToParcel(out, flags);
          int itemEnd = out.dataPosition();
          out.setDataPosition(sizeAt);
          out.writeInt(itemEnd - itemStart);
          out.setDataPosition(itemEnd);
        }
      }
      finishField(out, start);
    }
  }
}
