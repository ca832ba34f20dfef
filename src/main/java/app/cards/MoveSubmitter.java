/*
 * Turns the human player's selected cards into a move and submits it to the GameScreen. The move
 * class is chosen from moveType and the current game action.
 */
package app.cards;

import cards.bridge.CardCollection;
import com.briteren.cards.game.move.KittyMove;
import com.briteren.cards.game.move.PassCardsMove;
import app.pitch.GameAction;

public final class MoveSubmitter implements MoveListener {

    public final int moveType;
    public final GameScreen gameScreen;

    public MoveSubmitter(GameScreen gameScreen, int moveType) {
        this.moveType = moveType;
        this.gameScreen = gameScreen;
    }

    @Override
    public final void onMove(CardCollection holdCards) {
        switch (moveType) {
            // Type 1 builds a pass-cards move whatever the game action is.
            case 1:
                int playerIndex = gameScreen.humanPlayerIndex();
                gameScreen.submitMove(
                        new PassCardsMove(playerIndex,
                                gameScreen.gameState.action, holdCards));
                break;
            default:
                // Any other type passes cards during bidBidExchangeCards and otherwise treats the
                // selection as a kitty. For example, type 0 during bidBidExchangeCards gives a
                // PassCardsMove.
                gameScreen.submitMove(gameScreen.gameState.action == GameAction.bidBidExchangeCards ?
                        new PassCardsMove(gameScreen.humanPlayerIndex(),
                                gameScreen.gameState.action, holdCards) :
                        new KittyMove(gameScreen.humanPlayerIndex(),
                                gameScreen.gameState.action, holdCards));
                break;
        }
    }
}
