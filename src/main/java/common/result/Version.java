/*
 * Packs a fixed version into one int, one byte per part, and compares and prints from that code.
 */
package common.result;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

public final class Version implements Comparable<Version> {
    public final int code;

    public static final Version CURRENT = new Version();

    public Version() {

        final int MAJOR = 1;
        final int MINOR = 9;
        final int PATCH = 0;
        // Each part must fit in 0 to 255 so that the bytes don't overlap.
        if (!(new IntRange(0, 255).contains(MAJOR) &&
                new IntRange(0, 255).contains(MINOR) &&
                new IntRange(0, 255).contains(PATCH))) {
            throw new IllegalArgumentException("Version components are out of range: " +
                    MAJOR + '.' + MINOR + '.' + PATCH);
        }

        // 1.9.0 packs to 65536 + 2304 + 0 = 67840.
        this.code = (MAJOR << 16) + (MINOR << 8) + PATCH;
    }

    @Override
    public int compareTo(final Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // The subtraction can't overflow, because codes stay between 0 and 0xFFFFFF.
        return this.code - other.code;
    }

    @Override
    public boolean equals(final Object obj) {
        return this == obj || ((obj instanceof Version) && this.code == ((Version) obj).code);
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        // Unpacks the parts by shifting and masking, so 67840 prints as "1.9.0".
        return "" + ((this.code >> 16) & 0xFF) + '.' + ((this.code >> 8) & 0xFF) + '.'
                + (this.code & 0xFF);
    }
}
