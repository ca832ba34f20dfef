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
    public final int extra;

    public Contract(final String str) {
        if (str.equals("PO")) {
            settings = null;
            extra = -1;
            variantRules = null;
        } else if (str.equals("MD")) {
            settings = null;
            extra = -2;
            variantRules = null;
        } else {
            Iterator<String> tk = Splitter.on(CharMatcher.whitespace()).omitEmptyStrings().split(str).iterator();

            List<String> arr = new ArrayList<String>();
            while (tk.hasNext()) {
                arr.add(tk.next());
            }
            arr = Collections.unmodifiableList(arr);

            settings = Seat.fromString(arr.get(0));

            // With two tokens, the second is tried both as number and as suit. "N 3" gives extra 3
            // and "N S" gives extra 0. With three tokens the third is the suit, and with four or
            // more the second is.
            if (arr.size() >= 2) {
                int n;
                try {
                    n = Integer.parseInt(arr.get(1));
                } catch (NumberFormatException ex) {
                    n = 0;
                }
                extra = n;
                if (arr.size() == 3) {
                    variantRules = BidSuit.fromString(arr.get(2));
                } else {
                    variantRules = BidSuit.fromString(arr.get(1));
                }
            } else {
                extra = 0;
                variantRules = null;
            }
        }
    }

    /**
     * Seat index: the seat ordinal, or the seat ordinal modulo 2 if partnered.
     */
    public final int strainIndex(boolean partnered) {
        // Example: seat ordinal 3, partnered, gives 1. Throws NullPointerException for PASS_OUT
        // and MISDEAL, whose seat is null.
        return partnered ? settings.ordinal() % 2 : settings.ordinal();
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
        if (extra != that.extra)
            return false;
        // Seat and suit are compared by reference.
        if (settings != that.settings)
            return false;
        if (variantRules != that.variantRules)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = settings != null ? settings.hashCode() : 0;
        result = 31 * result + extra;
        result = 31 * result + (variantRules != null ? variantRules.hashCode() : 0);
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
        String result = settings.toString();
        int num = extra;
        // Numbers of 0 or less are left out, so "N S" and "N 0 S" both print "N S".
        if (num >= 1) {
            result = result + " " + num;
        }
        if (variantRules != null) {
            result = result + " " + variantRules;
        }
        return result;
    }
}
