/*
 * Holds the Bid a player made; toString joins bm, the player index and the bid with colons.
 */
package com.briteren.cards.game.move;

import app.pitch.GameAction;

import bridge.bid.Bid;

public final class BidMove extends Move {

    public final Bid bid;

    public BidMove(int player, GameAction action, Bid bid) {
        super(player, action);
        this.bid = bid;
    }

    @Override
    public String toString() {
        return "bm:" + playerIndex + ":" + bid;
    }

}
