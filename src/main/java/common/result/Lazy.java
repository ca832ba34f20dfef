package common.result;

import checks.Checks;

import java.io.Serializable;

import functions.Producer;
import lazyinit.Initializer;

public final class Lazy implements Serializable
{
	public Producer initializer;
	/**
	 * Volatile so that the unlocked read in getValue sees a fully published value.
	 */
	public volatile Object value;
	public final Object lock;

	public Lazy(final Initializer initializer)
	{
		this.initializer = initializer;
		// A sentinel rather than null, so a null result is cached too.
		this.value = Uninitialized.VALUE;
		this.lock = this;
	}

	public Object getValue()
	{
		Object _v1 = this.value;
		if (_v1 != Uninitialized.VALUE)
		{
			return _v1;
		}
		else
		{
			synchronized (this.lock)
			{
				Object _v2 = this.value;
				// Checked again under the lock so that only one thread runs the initializer.
				if (_v2 == Uninitialized.VALUE)
				{
					Producer tmp = this.initializer;
					Checks.checkNotNull(tmp);
					_v2 = tmp.invoke();
					this.value = _v2;
					// Dropped after use so it can be collected.
					this.initializer = null;
				}

				return _v2;
			}
		}
	}

	public String toString()
	{
		// Does not trigger initialization.
		return this.value != Uninitialized.VALUE ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
	}
}
