package textutil;

/**
 * Joins texts in the order given.
 */
public final class BidViewHelper {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
}
