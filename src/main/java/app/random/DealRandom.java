package app.random;

import cards.bridge.SeededRandom;

/**
 * The shared random source of the menus, made on first use.
 */
public final class DealRandom {
    public static DealRandom instance;
    public SeededRandom random;
}
