package options;

import app.game.rules.BidOptions;

/**
 * A saved custom rule set: its slot number, display name, rules and whether it is offered.
 */
public final class CustomOption {
    public final int number;
    public final String name;
    public final BidOptions rules;
    public final boolean enabled;

    public CustomOption(int number, String name, BidOptions rules, boolean enabled) {
        this.number = number;
        this.name = name;
        this.rules = rules;
        this.enabled = enabled;
    }
}
