/*
 * One class covers several in-game player actions, told apart by ActionType. The card constructor
 * always makes a playCard move; the other two leave card null and accept any type, with numTricks
 * defaulting to zero. toString writes a short tag for each type after the player index.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

import cards.bridge.Card;

public final class PlayerActionMove extends Move {
    public final Card card;
    public final ActionType type;
    public final int numTricks;

    public PlayerActionMove(int player, GameAction action, Card card) {
        super(player, action);
        this.card = card;
        type = ActionType.playCard;
        numTricks = 0;
    }

    /**
     * numTricks is printed by toString only for the claim type.
     */
    public PlayerActionMove(int player, GameAction action, ActionType type, int numTricks) {
        super(player, action);
        this.card = null;
        this.type = type;
        this.numTricks = numTricks;
    }

    public PlayerActionMove(int player, GameAction action, ActionType type) {
        super(player, action);
        this.card = null;
        this.type = type;
        this.numTricks = 0;
    }

    @Override
    public String toString() {
        switch(type) {
            case playCard:
                // A playCard move must come from the card constructor, because the other
                // constructors leave card null and this line dereferences it.
                return "pm:" + playerIndex + ":pc:" + card.toString();
            case claim:
                return "pm:" + playerIndex + ":c:" + numTricks;
            case claimReject:
                return "pm:" + playerIndex + ":cr";
            case claimAccept:
                return "pm:" + playerIndex + ":ca";
            case revealTrump:
                return "pm:" + playerIndex + ":rt";
            case finishHandEarly:
                return "pm:" + playerIndex + ":fe";
            default:
                // Any ActionType not listed above makes toString throw.
                throw new UnsupportedOperationException();
        }
    }

}
