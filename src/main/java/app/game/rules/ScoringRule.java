package app.game.rules;

/**
 * Declaration order fixes the ordinals, with HIGHEST_SCORE_WINS at 0.
 */
public enum ScoringRule {


    HIGHEST_SCORE_WINS,    // Player with the highest score wins
    MUST_BID_TO_WIN,       // Team must make bid to win
    MUST_BID_OR_SET_TO_WIN,
    BOTH_OVER_BIDDING_TEAM_WINS,
    TIES_BIDDING_TEAM_WINS,
    SCORE_POINTS_IN_ORDER,

}
