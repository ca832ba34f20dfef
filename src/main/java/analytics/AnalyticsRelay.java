package analytics;

/**
 * The game state that the achievements of a finished game are worked out from.
 */
public final class AnalyticsRelay {
    public final Object state;

    public AnalyticsRelay(Object state) {
        this.state = state;
    }
}
