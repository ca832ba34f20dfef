/*
 * Empty GameStateSource subclass that adds no fields or methods.
 */
package app.game.rules;

import app.pitch.GameStateSource;

public final class PitchContext extends GameStateSource {


}
