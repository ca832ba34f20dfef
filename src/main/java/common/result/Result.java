/*
 * Holds a helper that pulls the throwable out of a value wrapped in Failure.
 */
package common.result;

import java.io.Serializable;

public abstract class Result implements Serializable 
{
    public static final int DEFAULT = 0;

    public static Throwable exceptionOrNull(final Object value)
    {
        // Any value other than a Failure, including null, yields null.
        return (value instanceof Failure) ? ((Failure) value).exception : null;
    }
}
