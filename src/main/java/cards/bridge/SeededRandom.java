package cards.bridge;

import java.util.Random;

/**
 * A random generator, one per thread.
 */
public final class SeededRandom extends Random {
  public static final ThreadLocal THREAD_LOCAL = ThreadLocal.withInitial(SeededRandom::new);
}
