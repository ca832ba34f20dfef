package app.pitch;

import com.briteren.cards.game.move.Move;

/**
 * A computer player: the move it makes in a state.
 */
public interface AiPlayer {
  Move chooseMove(int player, GameState state);

  Move buildMove(GameState state);
}
