package app.game.rules;

import app.pitch.GameState;

import bridge.bid.Contract;

import cache.TextValue;

import cards.bridge.Card;
import cards.bridge.Suit;
import cards.bridge.Trick;
import cards.bridge.Trick2;

import java.util.ArrayList;
import java.util.HashSet;

public final class PitchMove extends GameState {

    public static final int NO_SEAT = 0;
    public Integer dealer;
    public TextValue pendingBid;

    public TextValue currentBid;
    /** The discard and stock steps of this hand, and the hands and stock before the stock refill. */
    public util.DataHolder discardRound;
    public util.DataHolder stockRound;
    public app.pitch.HandEnd beforeRefill;

    // Seats that played a card not of the trump suit in any of the tricks; empty unless the options require leading trump
    public static HashSet<Integer> voidSeats(BidOptions options, Contract contract, ArrayList<Trick> tricks) {

        HashSet<Integer> result = new HashSet<>();

        Suit trumpSuit = contract.strain.toCardSuit();

        // mustLeadTrump
        if (options.mustLeadTrump()) {

            // Null tricks give an empty set.
            if (tricks != null) {

                for (Trick entry : tricks) {
                    Trick2 trick = (Trick2) entry;

                    for (int step = 0; step < trick.cards.size(); step++) {
                        // Cards are stored in play order from the leader, so with leader 3, step 2
                        // is seat 1.
                        int seat = (trick.leader + step) % 4;

                        if (((Card) trick.cards.get(step)).getSuit() != trumpSuit) {
                            result.add(seat);
                        }

                    }

                }

            }

        }

        return result;
    }

}
