/*
 * Holds two values, each possibly null, and derives equality, hash and text from both of them.
 */
package common.result;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object other) {

        if (this == other)
        {
            return true;
        }
        
        if (!(other instanceof Pair<?,?>))
        {
            return false;
        }
        
        final Pair<?,?> that = (Pair<?,?>) other;

        // Intrinsics.areEqual is null-safe, so two null components count as equal.
        if (!Intrinsics.areEqual(this.first, that.first))
        {
            return false;
        }
        
        if (!Intrinsics.areEqual(this.second, that.second))
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        // A null component hashes as 0. For example, component hashes 2 and 5 give 2*31+5 = 67.
        return (((this.first == null) ? 0 : this.first.hashCode()) * 31)  
            + ((this.second == null) ? 0 : this.second.hashCode());
    }

    public String toString()
    {
        return "(" + this.first + ", " + this.second + ")";
    }
}
