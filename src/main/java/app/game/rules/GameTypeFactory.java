package app.game.rules;

/**
 * Rebuilds a stored rule set from its option code.
 */
public final class GameTypeFactory {
    public BidOptions create(String code) {
        return new BidOptions(code);
    }
}
