package bridge.bid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;

import app.pitch.BaseGameSettings;
import cards.bridge.BidSuit;
import cards.bridge.Seat;

/**
 * A contract: a seat with an optional number and suit, or one of the special
 * pass-out and misdeal values.
 */
public final class Contract extends BaseGameSettings {
    /**
     * Undefined contract after a pass-out
     */
    public static final Contract PASS_OUT = new Contract("PO");
    /**
     * Undefined contract after a misdeal
     */
    public static final Contract MISDEAL = new Contract("MD");
    /**
     * -1 marks PASS_OUT and -2 marks MISDEAL. Otherwise it is the parsed number, or 0 when the
     * number is absent or not numeric.
     */
    public final int level;

    public Contract(final String str) {
        if (str.equals("PO")) {
            declarer = null;
            level = -1;
            strain = null;
        } else if (str.equals("MD")) {
            declarer = null;
            level = -2;
            strain = null;
        } else {
            Iterator<String> tk = Splitter.on(CharMatcher.whitespace()).omitEmptyStrings().split(str).iterator();

            List<String> arr = new ArrayList<String>();
            while (tk.hasNext()) {
                arr.add(tk.next());
            }
            arr = Collections.unmodifiableList(arr);

            declarer = Seat.fromString(arr.get(0));

            // With two tokens, the second is tried both as number and as suit. "N 3" gives level 3
            // and "N S" gives level 0. With three tokens the third is the suit, and with four or
            // more the second is.
            if (arr.size() >= 2) {
                int n;
                try {
                    n = Integer.parseInt(arr.get(1));
                } catch (NumberFormatException ex) {
                    n = 0;
                }
                level = n;
                if (arr.size() == 3) {
                    strain = BidSuit.fromString(arr.get(2));
                } else {
                    strain = BidSuit.fromString(arr.get(1));
                }
            } else {
                level = 0;
                strain = null;
            }
        }
    }

    /**
     * Seat index: the seat ordinal, or the seat ordinal modulo 2 if partnered.
     */
    public final int declarerIndex(boolean partnered) {
        // Example: seat ordinal 3, partnered, gives 1. Throws NullPointerException for PASS_OUT
        // and MISDEAL, whose seat is null.
        return partnered ? declarer.ordinal() % 2 : declarer.ordinal();
    }

    public final boolean isSpecial() {
        // Compares by value, so a contract parsed from "PO" or "MD" also counts as special.
        return PASS_OUT.equals(this) || MISDEAL.equals(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Contract that = (Contract) o;
        if (level != that.level)
            return false;
        // Seat and suit are compared by reference.
        if (declarer != that.declarer)
            return false;
        if (strain != that.strain)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = declarer != null ? declarer.hashCode() : 0;
        result = 31 * result + level;
        result = 31 * result + (strain != null ? strain.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The special values are checked first because their seat is null.
        if (PASS_OUT.equals(this)) {
            return "PO";
        }
        if (MISDEAL.equals(this)) {
            return "MD";
        }
        String result = declarer.toString();
        int num = level;
        // Numbers of 0 or less are left out, so "N S" and "N 0 S" both print "N S".
        if (num >= 1) {
            result = result + " " + num;
        }
        if (strain != null) {
            result = result + " " + strain;
        }
        return result;
    }
}
