package androidx.activity;

/**
 * The app's text joins: two texts, or three started in a builder that the caller goes on with.
 */
public final class h_2 {
    public static String k(String a, String b) {
        return a + b;
    }

    /** R8's outlined check ahead of a branch that always throws; it does nothing itself. */
    public static void A(Object value) {
    }

    public static StringBuilder m(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
