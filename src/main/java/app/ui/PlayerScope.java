/*
 * Three scopes of players: all players, human only, or never.
 */
package app.ui;

public enum PlayerScope {

    ALL_PLAYERS,

    HUMAN_ONLY,

    NEVER
}
