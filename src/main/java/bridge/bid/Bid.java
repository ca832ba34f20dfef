package bridge.bid;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableBiMap;

import cards.bridge.BidValue;

/**
 * A bid: a level from 1 to 27, a misdeal or a pass.
 */
public enum Bid implements BidValue {
    /**
     * The level constants must stay first, in order and unbroken: getLevel() is ordinal() + 1 and
     * fromLevel indexes values(). This gives MISDEAL level 28 and PASS level 29.
     */
    ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN,
    EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN,
    FOURTEEN, FIFTEEN, SIXTEEN, SEVENTEEN,
    EIGHTEEN, NINETEEN, TWENTY,
    TWENTY_ONE, TWENTY_TWO, TWENTY_THREE, TWENTY_FOUR,
    TWENTY_FIVE, TWENTY_SIX, TWENTY_SEVEN,
    MISDEAL, PASS;

    private static ImmutableBiMap stringToBidMap;

    static {
        // Initialize the map of strings to bids
        ImmutableBiMap.Builder mapBuilder = ImmutableBiMap.builderWithExpectedSize(4);
        mapBuilder.put("1", ONE);
        mapBuilder.put("2", TWO);
        mapBuilder.put("3", THREE);
        mapBuilder.put("4", FOUR);
        mapBuilder.put("5", FIVE);
        mapBuilder.put("6", SIX);
        mapBuilder.put("7", SEVEN);
        mapBuilder.put("8", EIGHT);
        mapBuilder.put("9", NINE);
        mapBuilder.put("10", TEN);
        mapBuilder.put("11", ELEVEN);
        mapBuilder.put("12", TWELVE);
        mapBuilder.put("13", THIRTEEN);
        mapBuilder.put("14", FOURTEEN);
        mapBuilder.put("15", FIFTEEN);
        mapBuilder.put("16", SIXTEEN);
        mapBuilder.put("17", SEVENTEEN);
        mapBuilder.put("18", EIGHTEEN);
        mapBuilder.put("19", NINETEEN);
        mapBuilder.put("20", TWENTY);
        mapBuilder.put("21", TWENTY_ONE);
        mapBuilder.put("22", TWENTY_TWO);
        mapBuilder.put("23", TWENTY_THREE);
        mapBuilder.put("24", TWENTY_FOUR);
        mapBuilder.put("25", TWENTY_FIVE);
        mapBuilder.put("26", TWENTY_SIX);
        mapBuilder.put("27", TWENTY_SEVEN);
        mapBuilder.put("MD", MISDEAL);
        mapBuilder.put("P", PASS);

        // Build the map and store it
        stringToBidMap = mapBuilder.build();
    }

    /**
     * Get the bid for a level, where level 1 is ONE.
     *
     * @param level - Bid level
     * @return The bid equivalent
     */
    public static Bid fromLevel(int level) {
        // Level 1 maps to index 0. Levels 28 and 29 return MISDEAL and PASS, and anything outside
        // 1 to 29 throws ArrayIndexOutOfBoundsException.
        return values()[level - 1];
    }

    /**
     * Get the bid from a string, or null is there's no bid found.
     * We also accept the word PASS.
     *
     * @param str - Input string
     * @return The bid found or null
     */
    public static Bid fromString(final String str) {
        Bid res = (Bid) stringToBidMap.get(str);
        // "PASS" is an alias for "P". Any other string with no map entry returns null.
        if (res == null && str.equals("PASS")) {
            res = Bid.PASS;
        }
        return res;
    }

    /**
     * Returns the lowest-level non-pass bid, or null for an empty or all-pass list. MISDEAL is not
     * skipped, but at level 28 it only wins when no level bid is present.
     */
    public static Bid getCheapestBid(List<Bid> bidList) {
        Bid res = null;
        for (Bid bid : bidList) {
            if (bid.isPass()) continue;

            if (res == null || bid.getLevel() < res.getLevel()) {
                res = bid;
            }
        }
        return res;
    }

    /**
     * Creates a list of bids from a string.
     * The string is space-delimited, such as "1 2 3 PASS"
     *
     * @param str Input string
     * @return List of bids
     */
    public static List<Bid> listFromString(final String str) {
        List<Bid> res = new ArrayList<Bid>();
        String[] arr = str.trim().split(" ");
        if (arr.length > 0) {
            for (String s : arr) {
                // Splitting on a single space leaves empty tokens between repeated spaces, and
                // this check drops them. Unknown tokens still add null entries.
                if (s.length() > 0) {
                    res.add(fromString(s));
                }
            }
        }
        return res;
    }

    public static String bidListToString(final List<Bid> bidList) {
        String res = bidList.toString();
        // Strips the brackets and commas from List.toString, so [1, 2, P] becomes "1 2 P", which
        // listFromString reads back.
        res = res.replaceAll("[\\[\\],]", "");
        return res;
    }

    public int getLevel() {
        return ordinal() + 1;
    }

    public Bid getNextLowerBid() {
        // Works on the ordinal, so MISDEAL (level 28) steps down to TWENTY_SEVEN.
        return (this == PASS || this == ONE) ? null : fromLevel(getLevel() - 1);
    }

    public boolean isLevelBid() {
        return !isPass() && !isMisdeal();
    }

    public boolean isMisdeal() {
        return this == MISDEAL;
    }

    public boolean isPass() {
        return this == PASS;
    }

    @Override
    public String toString() {
        // Prints the map key, such as "MD" or "P", so the output parses back through fromString.
        return (String) stringToBidMap.inverse().get(this);
    }

}
