package app.game.rules;

/**
 * Defines who owns points when they are captured
 */
public enum PointsOwner {
    /**
     * ORIGINAL_OWNER has ordinal 0, PLAYER_WHO_CAPTURED ordinal 1.
     */
    ORIGINAL_OWNER,
    PLAYER_WHO_CAPTURED
}
