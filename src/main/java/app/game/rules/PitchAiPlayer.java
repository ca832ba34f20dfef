/*
 * Connects an AI engine wrapper to the game's AiPlayer interface for one fixed seat. The
 * constructor applies the game settings and a strategy to the wrapper. buildMove then picks a
 * query prefix from the current action and flattens the state into semicolon-separated text with
 * encodeState. It sends that text to the wrapper and turns the reply into the matching Move
 * subclass. The seat fixed here decides whether the AI is asked at all, and it is the mover of
 * every returned Move.
 */
package app.game.rules;

import app.pitch.AiPlayer;
import app.pitch.GameAction;
import app.pitch.GameSettings;
import app.pitch.GameState;
import app.pitch.SeatOptions;

import bridge.bid.Bid;

import cache.TextValue;

import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.SuitChoice;

import com.google.android.gms.internal.play_billing.StateText;
import com.briteren.cards.game.move.BidChoiceMove;
import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.DealMove;
import com.briteren.cards.game.move.GameMove;
import com.briteren.cards.game.move.KittyMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PassCardsMove;
import com.briteren.cards.game.move.ActionType;
import com.briteren.cards.game.move.PlayerActionMove;
import com.briteren.cards.game.move.YesNoMove;
import com.briteren.pitch.ai.PitchCppAiWrapper;

import common.SafeParcelReader;

import java.util.ArrayList;
import java.util.List;

public final class PitchAiPlayer implements AiPlayer {

    /**
     * Holds the SuitParser passed to the constructor; it is used only to turn suit-choice replies
     * into SuitChoice values.
     */
    public final SafeParcelReader parser;
    public final PitchCppAiWrapper ai;
    public final int seat;

    public PitchAiPlayer(SuitParser suitParser, GameSettings settings, int seat, String strategy) {

        parser = suitParser;
        this.seat = seat;

        ai = new PitchCppAiWrapper();
        String strategyNumber;

        // Settings reach the wrapper before the player config is set.
        ai.setState(settings);

        // Strategy "C" is played with strategy "6"
        if (strategy.equals("r")) {
            // A null strategy throws NullPointerException on this comparison; any value other than
            // "C", such as "3", reaches setPlayerConfig unchanged.
            strategyNumber = strategy;
        } else {
            strategyNumber = "C".equals(strategy) ? "6" : strategy;
        }

        ai.setPlayerConfig(strategyNumber);
    }

    /**
     * Flattens the state into eleven semicolon-joined fields in this fixed order: dealer, visible
     * hands, bid calls, legal bids, suit choices, bid info, trick cards, timing, totals, this
     * seat's bid record and seat to act. Each optional part becomes an empty string when null but
     * keeps its slot, so the positions never shift. The state must be a PitchMove, or the cast
     * throws ClassCastException.
     */
    public final String encodeState(GameState gameState) {

        PitchMove state = (PitchMove) gameState;

        String dealerStr = "" + state.dealer;
        String visibleHandsStr = state.visibleHands.toString();
        String bidCallsStr = state.bidCalls == null ? "" : StateText.joinCalls(state.bidCalls);
        String legalBidsStr = state.legalBids == null ? "" : StateText.joinCalls(state.legalBids);
        String suitChoicesStr = state.suitChoices == null ? "" : StateText.joinCalls(state.suitChoices);
        String bidInfoStr = state.bidInfo == null ? "" : state.bidInfo.toString();
        // Bracket characters are removed and ", " is collapsed, so a toString of "[[a, b], [c]]"
        // becomes "a,b,c".
        String trickCardsStr = state.tricks == null ? "" : state.tricks.toString().replaceAll("[]\\[]", "").replaceAll(", ", ",");
        String timingStr = state.timing == null ? "" : state.timing.toString();

        SeatOptions options = state.options;
        List<Integer> totals = options == null ? null : options.totals;
        ArrayList<String> strings = new ArrayList<>();

        if (totals != null) {
            for (Integer value : totals) {
                strings.add(value.toString());
            }
        }

        // Totals are comma-joined, so [12, 7] gives "12,7"; missing options or totals give an
        // empty field.
        String totalsStr = String.join(",", strings);

        // This seat's bid record
        TextValue bids = state.pendingBid;

        // A pending bid takes precedence; the current bid is read only when nothing is pending.
        if (bids == null) bids = state.currentBid;

        String bidRecordStr = "";

        if (bids != null) {
            // The bid data is read as a list indexed by seat, and only this player's entry is
            // encoded, as seat:bid:lead:trump.
            BidRecord bidRecord = (BidRecord) ((List) bids.data).get(seat);

            if (bidRecord != null) {
                bidRecordStr = "" + bidRecord.seat + ":" + bidRecord.bid + ":" + bidRecord.leadCards + ":" + bidRecord.trumpCards;
            }
        }

        Integer seatToAct = state.seatToAct;
        // With no seat to act, the player's own seat number is sent instead.
        String seatToActStr = seatToAct == null ? "" + seat : "" + seatToAct;

        return dealerStr + ";" + visibleHandsStr + ";" + bidCallsStr + ";" + legalBidsStr + ";" + suitChoicesStr + ";" + bidInfoStr + ";" + trickCardsStr + ";" + timingStr + ";" + totalsStr + ";" + bidRecordStr + ";" + seatToActStr;
    }

    @Override
    public final Move chooseMove(int player, GameState state) {
        // The player index is not used
        return buildMove(state);
    }

    @Override
    public final Move buildMove(GameState state) {

        // Current state info
        GameAction action = state.action;
        Integer currentSeat = state.seatToAct;

        String reply = "";
        Move move;

        // Dispatch on the action; each action queries the AI with its own prefix
        switch (action) {
            // discardDiscard, passPass and playClaimChoice query the AI without checking whose
            // turn it is.
            case discardDiscard:

                // The reply is parsed as a card collection and wrapped in a DealMove.
                reply = ai.query("dm|" + encodeState(state));
                CardCollection cards = new CardCollection(reply);
                move = new DealMove(seat, action, cards);

                break;
            case stockDiscardDiscard:

                if (currentSeat == seat) {
                    reply = ai.query("dm|" + encodeState(state));
                    CardCollection cardCollection = new CardCollection(reply);
                    move = new DealMove(seat, action, cardCollection);
                } else {
                    move = new GameMove(seat, action);
                }

                break;
            case bidBid:

                if (currentSeat == seat) {
                    String bidText = ai.query("bm|" + encodeState(state));
                    // The reply text is turned into a bid by Bid.fromString.
                    Bid gameBid = Bid.fromString(bidText);
                    move = new BidMove(seat, action, gameBid);
                } else {
                    move = new GameMove(seat, action);
                }

                break;
            case bidBidExchangeCards:

                if (currentSeat == seat) {
                    String queryResult = ai.query("bex|" + encodeState(state));
                    CardCollection extraCards = new CardCollection(queryResult);
                    move = new PassCardsMove(seat, action, extraCards);
                } else {
                    move = new GameMove(seat, action);
                }

                break;
            case bidChoiceBidChoice:
            case bidBidChoice:

                if (currentSeat == seat) {
                    String queryResult = ai.query("bc|" + encodeState(state));
                    // parser is the SuitParser from the constructor, so any reply other than S, H,
                    // D or C throws IllegalStateException.
                    SuitChoice choice = parser.parseSuit(queryResult);
                    move = new BidChoiceMove(seat, action, choice);
                } else {
                    move = new GameMove(seat, action);
                }

                break;
            case playPlayTrick:

                if (currentSeat == seat) {
                    String queryResult = ai.query("pm|" + encodeState(state));

                    // Two reserved replies are checked before card parsing. "claim" becomes a
                    // claim sized by the state's maximum hand size, and "reveal" becomes a trump
                    // reveal. Any other reply is read as a single card by Card.get.
                    if (queryResult.equals("claim")) {
                        ActionType playerAction = ActionType.claim;
                        int size = state.getMaxHandSize();
                        move = new PlayerActionMove(seat, action, playerAction, size);
                    } else if (queryResult.equals("reveal")) {
                        ActionType playerAction = ActionType.revealTrump;
                        move = new PlayerActionMove(seat, action, playerAction);
                    } else {
                        Card card = Card.get(queryResult);
                        move = new PlayerActionMove(seat, action, card);
                    }

                } else {
                    move = new GameMove(seat, action);
                }

                break;
            case passPass:

                // Passing is answered for this seat on every call, and the reply is read as the
                // cards to pass.
                reply = ai.query("ps|" + encodeState(state));
                CardCollection passCards = new CardCollection(reply);
                move = new PassCardsMove(seat, action, passCards);

                break;
            case kittyExchange:
                if (currentSeat == seat) {

                    String queryResult = ai.query("km|" + encodeState(state));
                    CardCollection kittyCards = new CardCollection(queryResult);
                    move = new KittyMove(seat, action, kittyCards);
                } else {
                    move = new GameMove(seat, action);
                }

                break;
            case shootShoot:
                if (currentSeat == seat) {
                    String queryResult = ai.query("sh|" + encodeState(state));
                    // Only the exact reply "y" means yes; any other text, including "Y", is a no.
                    boolean selection = queryResult.equals("y");
                    move = new YesNoMove(seat, action, selection);
                } else {
                    move = new GameMove(seat, action);
                }

                break;
            case playClaimChoice:

                reply = ai.query("cc|" + encodeState(state));
                // Exactly "accept" accepts the claim; any other reply rejects it.
                boolean selection = reply.equals("accept");
                ActionType playerAction = selection ? ActionType.claimAccept : ActionType.claimReject;
                move = new PlayerActionMove(seat, action, playerAction);

                break;
            case surrenderSurrender:

                if (currentSeat == seat) {
                    String queryResult = ai.query("su|" + encodeState(state));
                    // As with shooting, only the exact reply "y" accepts the surrender.
                    boolean accept = queryResult.equals("y");
                    move = new YesNoMove(seat, action, accept);
                } else {
                    move = new GameMove(seat, action);
                }

                break;
            default:

                move = new GameMove(seat, action);
                break;

        }

        return move;
    }

}
