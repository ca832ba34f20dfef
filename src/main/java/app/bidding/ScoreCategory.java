package app.bidding;

/** Categories of points that can be scored. */
public enum ScoreCategory {
    /**
     * Reordering constants shifts ordinals; SCORE currently has ordinal 9.
     */
    HIGH,
    LOW,
    JACK,
    JOKER,
    OTHER,
    GAME,
    TEN_OF_TRUMP,
    LAST_TRICK,
    SHOOTING_THE_MOON,
    SCORE,
}
