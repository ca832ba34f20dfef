/*
 * Computes a value once, on the first getValue call, and caches it, with a sentinel marking the
 * unset state.
 */
package common.result;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class Lazy implements Serializable
{
	public Function0 initializer;
	public volatile Object value;
	public final Object lock;

	public Lazy(final Function0 initializer)
	{
		this.initializer = initializer;
		this.value = UNINITIALIZED_VALUE.INSTANCE;
		this.lock = this;
	}

	public Object getValue()
	{
		// This fast path reads the volatile field without locking; once set, the value is never
		// reset.
		Object current = this.value;
		if (current != UNINITIALIZED_VALUE.INSTANCE)
		{
			return current;
		}
		else
		{
			synchronized (this.lock)
			{
				Object result = this.value;
				// Checked again under the lock, so threads racing here run the initializer only
				// once.
				if (result == UNINITIALIZED_VALUE.INSTANCE)
				{
					Function0 init = this.initializer;
					Intrinsics.checkNotNull(init);
					result = init.invoke();
					this.value = result;
					// Clearing the initializer releases the reference to it after its one use.
					this.initializer = null;
				}

				return result;
			}
		}
	}

	public String toString()
	{
		// Reports the unset state without running the initializer.
		return this.value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
	}
}
