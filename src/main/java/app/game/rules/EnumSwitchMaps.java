/*
 * Declares an abstract class with no members, so it cannot be instantiated.
 */
package app.game.rules;

public abstract class EnumSwitchMaps {

}
