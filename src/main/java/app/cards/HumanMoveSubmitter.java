package app.cards;

import cards.bridge.CardCollection;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PassCardsMove;
import com.briteren.cards.game.move.PlayerActionMove;

public final class HumanMoveSubmitter implements MoveListener {

    public final GameScreen gameScreen;
    public final boolean humanTurn;
    public final int playerIndex;

    /**
     * Handles the cards chosen by the user.
     *
     * @param gameScreen the controller
     * @param humanTurn  true means the chosen cards are checked against the
     *                   last move before the move is submitted
     * @param playerIndex the index of the player who is taking the action
     *                   when {@code humanTurn} is false
     */
    public HumanMoveSubmitter(GameScreen gameScreen, boolean humanTurn,
                              int playerIndex) {
        this.gameScreen = gameScreen;
        this.humanTurn = humanTurn;
        this.playerIndex = playerIndex;
    }

    @Override
    public final void onMove(CardCollection holdCards) {
        Move move;
        if (humanTurn) {
            // On a human turn the player index comes from gameState.seatToAct. The constructor's
            // playerIndex is used only when humanTurn is false.
            int playerIndex = gameScreen.gameState.seatToAct;
            Move lastMove = gameScreen.currentPrompt.move;
            boolean accepted = false;
            // Only claim, play-card and pass-cards prompts are checked. Any other prompt leaves
            // accepted false and is rejected unless allowAnySelection is set.
            if (lastMove.isClaim() ||
                    lastMove.isPlayCard() ||
                    (lastMove instanceof PassCardsMove)) {
                CardCollection pickedCards = new CardCollection(gameScreen.cardsOf(lastMove));
                accepted = gameScreen.isValidSelection(lastMove.playerIndex,
                        holdCards, pickedCards);
            }
            //  a rejected selection prompts again unless any selection is allowed
            if (!accepted && !gameScreen.allowAnySelection) {
                // Re-prompts with the same move and returns before anything is submitted.
                gameScreen.promptForMove(gameScreen.currentPrompt.move);
                gameScreen.updateControls(false);
                return;
            }
            // Only the first held card goes into the move. Any other held cards are dropped.
            move = new PlayerActionMove(playerIndex, gameScreen.gameState.action,
                    holdCards.get(0));
        } else {
            move = new PlayerActionMove(this.playerIndex, gameScreen.gameState.action,
                    holdCards.get(0));
        }
        gameScreen.submitMove(move);
    }
}
