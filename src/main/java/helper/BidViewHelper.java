package helper;

import com.google.common.collect.ImmutableMap;

/**
 * Puts two image-to-drawable entries into a deck's map.
 */
public final class BidViewHelper {
    public static void putPair(int id1, ImmutableMap.Builder builder, Object image1, int id2, Object image2) {
        builder.put(image1, id1);
        builder.put(image2, id2);
    }
}
