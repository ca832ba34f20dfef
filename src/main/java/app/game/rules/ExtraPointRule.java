/*
 * Defines four constants; the empty private constructor sets no per-constant state.
 */
package app.game.rules;

public enum ExtraPointRule {  
    EXTRA_POINT_FOR_TAKING_ALL_TRICKS  ,
    SHOOT_TO_WIN_DISCARDNG  ,
    SHOOT_TO_WIN_NO_DISCARDING,
    DISABLED;

    private ExtraPointRule() { }
}
