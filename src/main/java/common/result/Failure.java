/*
 * Wraps a Throwable as a failed outcome value, with equality and hash following the wrapped
 * throwable.
 */
package common.result;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Failure implements Serializable
{
    public final Throwable exception;

    public Failure(final Throwable exception)
    {
        super();
        // A null exception is rejected here, so hashCode and toString can use the field without a
        // check.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    public boolean equals(final Object other) 
    {
        return ((other instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) other).exception));
    }

    public int hashCode() 
    {
        return this.exception.hashCode();
    }

    public String toString()
    {
        return "Failure(" + this.exception + ")";
    }
}
