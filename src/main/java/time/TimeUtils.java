/*
 * Static helpers that read single characters and runs of decimal digits at given positions in an
 * ISO 8601 string, plus a shared UTC time zone.
 */
package time;

import java.util.TimeZone;

public abstract class TimeUtils {

    public static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");

    public static boolean matchesChar(String iso8601String, int pos, char c) {
        // Returns false instead of throwing when pos is at or past the end.
        return pos < iso8601String.length() && iso8601String.charAt(pos) == c;
    }

    // Parses the decimal digits in [offset, endIndex); the value is accumulated negatively and negated at the end
    public static int parseDigits(String iso8601String, int offset, int endIndex) {

        // A bad range throws with the whole string as the message; an empty range, with offset
        // equal to endIndex, returns 0.
        if (offset < 0 || endIndex > iso8601String.length() || offset > endIndex) {
            throw new NumberFormatException(iso8601String);
        }

        int result = 0;
        int i = offset;

        if (offset < endIndex) {
            // Character.digit also accepts non-ASCII Unicode decimal digits.
            int digit = Character.digit(iso8601String.charAt(offset), 10);

            if (digit < 0) {
                StringBuilder message = new StringBuilder("Invalid number: ");
                message.append(iso8601String.substring(offset, endIndex));
                throw new NumberFormatException(message.toString());
            }

            result = -digit;
            i = offset + 1;
        }

        while (i < endIndex) {
            int digit = Character.digit(iso8601String.charAt(i), 10);

            if (digit < 0) {
                StringBuilder message = new StringBuilder("Invalid number: ");
                message.append(iso8601String.substring(offset, endIndex));
                throw new NumberFormatException(message.toString());
            }

            // For "x123" with offset 1 and endIndex 4, result runs -1, -12, -123, and 123 is
            // returned.
            result = result * 10 - digit;
            ++i;
        }

        return -result;
    }


}
