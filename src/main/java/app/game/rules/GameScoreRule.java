/*
 * Four named choices for the game-score rule, with no behavior attached.
 */
package app.game.rules;

public enum GameScoreRule {
    GAME,
    GAME_TIE_BIDDER,
    TEN,
    NONE
}
