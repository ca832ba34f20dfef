package androidx.activity;

/**
 * The app's text joins: two texts, or three started in a builder that the caller goes on with.
 */
public final class StringJoins {
    public static String concat(String a, String b) {
        return a + b;
    }

    /** R8's outlined check ahead of a branch that always throws; it does nothing itself. */
    public static void outlinedCheck(Object value) {
    }

    public static StringBuilder concatToBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
