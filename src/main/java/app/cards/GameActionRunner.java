/*
 * Maps a fixed integer action code to a GameScreen call when run, so one Runnable type can stand
 * in for many deferred screen steps. Codes 1 to 3 and 12 act on the move held in currentPrompt.
 * Code 10 advances the turn controller, code 11 refreshes the controls, and codes 0, 4 to 6, 8 and
 * 9 resume the game.
 */
package app.cards;

import cards.bridge.Card;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PlayerActionMove;

// runs the game screen action selected by the action code
public final class GameActionRunner implements Runnable {

    public final int action;
    public final GameScreen controller;

    public GameActionRunner(GameScreen gameScreen, int action) {
        this.action = action;
        this.controller = gameScreen;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                controller.resumeGame();
                break;
            // Codes 1 and 12 both prompt again for the current move. Code 12 then also calls
            // updateControls(false), while code 11 passes true.
            case 1:
                controller.promptForMove(
                        controller.currentPrompt.move);
                break;
            case 2:
                // Code 2 submits the prompted move as it stands, without the claim rewrite that
                // code 3 applies.
                controller.submitMove(
                        controller.currentPrompt.move);
                break;
            case 3:
                Move move = controller.currentPrompt.move;
                // A claim is replaced by a PlayerActionMove that uses gameState.seatToAct as the
                // player index and the first pitchCard. Other moves are submitted unchanged.
                if (move.isClaim()) {
                    int playerIndex = controller.gameState.seatToAct;
                    Card card = controller.cardsOf(move).iterator().next();
                    controller.submitMove(
                            new PlayerActionMove(playerIndex,
                                    controller.gameState.action, card));
                } else {
                    controller.submitMove(move);
                }
                break;
            case 4:
                controller.resumeGame();
                break;
            case 5:
                controller.resumeGame();
                break;
            case 6:
                controller.resumeGame();
                break;
            case 8:
                controller.resumeGame();
                break;
            case 9:
                controller.resumeGame();
                break;
            case 10:
                controller.turnController.advance();
                break;
            case 11:
                controller.updateControls(true);
                break;
            case 12:
                controller.promptForMove(
                        controller.currentPrompt.move);
                controller.updateControls(false);
                break;
            // Any other code, including 7, resumes the game rather than failing.
            default:
                controller.resumeGame();
                break;
        }
    }
}
