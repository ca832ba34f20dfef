/*
 * Draws the state of a pitch game table: it marks cards transparent and empties hands during play,
 * shows how many cards each seat kept after a stock discard, fills the score rows for two teams or
 * four players, and shows dealer, maker, bid and trump. setTableState sets
 * GameSettings.transparentCards before calling the base class's setTableState, then empties void
 * hands and updates the kept-count badges. setNumCardsKept and updateTableInfo read the current
 * game state through getGamePlayState and cast it to PitchMove, and its settings to BidOptions.
 * The two-team score layout and the four-player layout share the same four rows.
 */
package com.briteren.android.pitch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import bridge.bid.Contract;

import cards.bridge.BidSuit;
import cards.bridge.Card;
import cards.bridge.CardCollection;
import cards.bridge.CardList;
import cards.bridge.Seat;
import cards.bridge.Trick2;

import com.google.common.collect.ImmutableMap;

import com.briteren.android.cards.layout.BidTakenView;
import com.briteren.android.cards.layout.HandLayout;

import app.pitch.ExchangeCount;
import app.pitch.GamePhase;
import app.pitch.GameState;
import app.pitch.GameAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.game.rules.BidOptions;
import app.game.rules.PitchMove;

import app.bidding.GameSettings;
import app.bidding.PileState;

import app.cards.BaseTableLayout;

public class PitchCardTableLayout extends BaseTableLayout {
    /**
     * Maps each trump strain to the view id of its trump indicator. It is a raw map, so each id
     * read from it is cast to Integer; updateTableInfo hides every value, then shows only the
     * contract's strain.
     */
    public static final ImmutableMap trumpSuitViewIds;

    static {
        trumpSuitViewIds = ImmutableMap.of(BidSuit.CLUBS, R.id.table_info_trump_clubs
                , BidSuit.DIAMONDS, R.id.table_info_trump_diamonds
                , BidSuit.HEARTS, R.id.table_info_trump_hearts
                , BidSuit.SPADES, R.id.table_info_trump_spades
                , BidSuit.NOTRUMP, R.id.table_info_trump_notrump);
    }

    /**
     * Null when isInEditMode is true, as in a layout preview; otherwise the shared GameSettings
     * instance.
     */
    public final GameSettings appPreferences;

    @Override
    public GameSettings getAppPreferences() {
        return appPreferences;
    }

    public PitchCardTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            appPreferences = null;
        } else {
            appPreferences = GameSettings.getInstance();
        }
    }

    /**
     * Reads the most recent hand summary. When the preference asks for captured cards and the
     * contract is not special, it shows each seat's captured cards; otherwise it shows the dealt
     * hands. The same list is passed as both arguments.
     */
    @Override
    public List<List<Card>> getHandOverDisplayHands() {
        GameState gs = getGamePlayState();
        // Needs at least one summary, since an empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        app.game.rules.GameState lastGameState = (app.game.rules.GameState) gs.getHandSummaries().get(gs.getHandSummaries().size() - 1);
        Contract contract = lastGameState.contract;
        if (appPreferences.getHandOverShowCardsType() == PileState.CAPTURED &&
                !contract.isSpecial()) {
            CardList capturedCards = lastGameState.capturedCards;
            return GameState.collectHands(capturedCards, capturedCards, true);
        }
        CardList thisHand = lastGameState.dealtHands.cards;
        return GameState.collectHands(thisHand, thisHand, true);
    }

    @Override
    public void setGameInfo(GameState gs) {
        // The dealer cast requires the state to be a PitchMove.
        updateTableInfo(gs.bidInfo, ((PitchMove) gs).dealer);
    }

    /**
     * Sets the badge for each of the four seats. In the two modes where one seat receives the
     * stock, that seat shows "-" and the others show their count. For example, with
     * DEALER_RECEIVES_STOCK, dealer 2 and counts [4, 5, 3, 6], the badges read 4, 5, -, 6. With
     * ALL_DISCARD_REFILL_TO_SIX, every seat shows its number.
     */
    public void setNumCardsKept(List<Integer> numStarting) {
        for (int i = 0; i < 4; ++i) {
            String text = "";
            BidTakenView bidTakenView = findViewById(bidViewIds[i]);
            // A null list hides all four badges.
            if (numStarting == null) {
                bidTakenView.setVisibility(View.INVISIBLE);
            } else {
                bidTakenView.setVisibility(View.VISIBLE);
                BidOptions settings = (BidOptions) getGamePlayState().settings;
                switch (settings.discardRefill) {
                    case DEALER_RECEIVES_STOCK:
                        text = "-";
                        if (i != ((PitchMove) getGamePlayState()).dealer) {
                            text = String.valueOf(numStarting.get(i));
                        }
                        break;
                    case MAKER_RECEIVES_STOCK:
                        text = "-";
                        // In this mode the seat left blank is the declarer, compared by seat
                        // ordinal.
                        if (i != getGamePlayState().bidInfo.declarer.ordinal()) {
                            text = String.valueOf(numStarting.get(i));
                        }
                        break;
                    case ALL_DISCARD_REFILL_TO_SIX:
                        text = String.valueOf(numStarting.get(i));
                        break;
                    default:
                        // Any other discardRefill value throws.
                        throw new IllegalStateException();
                }
                bidTakenView.setTricksTaken(text);
            }
        }
    }

    @Override
    public void setTableState(GameState gameState) {
        PitchMove tricksGameState = (PitchMove) gameState;
        GameAction actionPhase = tricksGameState.action;
        BidOptions options = (BidOptions) tricksGameState.settings;
        boolean isPlay = actionPhase.phase == GamePhase.play;
        // Transparency is computed from the rules, contract, tricks and hands only in the play
        // phase; in every other phase it goes back to the default map.
        if (isPlay) {
            GameSettings.computeTransparentCards(options, tricksGameState.bidInfo, tricksGameState.tricks, tricksGameState.hands.cards);
        } else {
            GameSettings.transparentCards = GameSettings.defaultCardMap;
        }
        super.setTableState(gameState);
        if (isPlay) {
            // Seats that PitchMove.voidSeats reports have their hand layout reset and given an
            // empty card list after the base class has drawn the table.
            for (Integer seat : (HashSet<Integer>) PitchMove.voidSeats(options, tricksGameState.bidInfo, tricksGameState.tricks)) {
                HandLayout handLayout = getHandLayout(seat);
                handLayout.reset();
                handLayout.setCards(Collections.emptyList());
            }
        }
        // Badges appear only when this preference is on (it defaults to false), the phase is play
        // or stockDiscard, and the options apply to the current contract.
        if (appPreferences.prefs.getBoolean("whenDiscardingShowNumberOfCardsKept", false)) {
            if ((actionPhase.phase == GamePhase.play ||
                    actionPhase.phase == GamePhase.stockDiscard) && options.isRelevantTo(tricksGameState.bidInfo)) {
                if (actionPhase.phase == GamePhase.play && tricksGameState.tricks != null) {
                    // Only while the first trick is in progress and I haven't played to it yet
                    if (tricksGameState.tricks.size() != 1) {
                        setNumCardsKept(null);
                        return;
                    }
                    Trick2 currentTrick = (Trick2) tricksGameState.getLastTrick();
                    if ((getMyPlayerIndex() - currentTrick.leader + 4) % 4 < currentTrick.cards.size()) {
                        setNumCardsKept(null);
                        return;
                    }
                }
                // Show how many cards each player kept
                List<Integer> numStarting = new ArrayList<>();
                for (int i = 0; i < 4; ++i) {
                    // The value for each seat is its card count in the hand before the discard
                    // round, minus its current count. For example, 9 before and 6 now gives 3.
                    CardCollection startingHand = ((CardList) tricksGameState.discardRound.handsBefore).getHand(i);
                    CardCollection current = tricksGameState.hands.cards.getHand(i);
                    numStarting.add(startingHand.count - current.count);
                }
                setNumCardsKept(numStarting);
                return;
            }
        }
        // Every path that doesn't show badges ends here and hides them.
        setNumCardsKept(null);
    }

    /**
     * Null options or totals hide the subtitle and all four rows. Otherwise the size of the list
     * picks the layout.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setTotalScores(GameState gs) {
        List<Integer> scores = gs.options==null ? null : gs.options.totals;
        if (scores == null) {
            findViewById(R.id.table_score_row_sets_subtitle).setVisibility(View.INVISIBLE);
            findViewById(R.id.table_score_row_one).setVisibility(View.INVISIBLE);
            findViewById(R.id.table_score_row_two).setVisibility(View.INVISIBLE);
            findViewById(R.id.table_score_row_three).setVisibility(View.INVISIBLE);
            findViewById(R.id.table_score_row_four).setVisibility(View.INVISIBLE);
        } else {
            // The sets column is shown only when a set limit exists. It uses GONE rather than
            // INVISIBLE, so a hidden column takes no space.
            boolean showSets = gs.settings.setLimit != ExchangeCount.NONE;
            findViewById(R.id.table_score_row_sets_subtitle).setVisibility(showSets ? View.VISIBLE : View.GONE);
            findViewById(R.id.table_score_row_one_sets).setVisibility(showSets ? View.VISIBLE : View.GONE);
            findViewById(R.id.table_score_row_two_sets).setVisibility(showSets ? View.VISIBLE : View.GONE);
            findViewById(R.id.table_score_row_three_sets).setVisibility(showSets ? View.VISIBLE : View.GONE);
            findViewById(R.id.table_score_row_four_sets).setVisibility(showSets ? View.VISIBLE : View.GONE);
            // Two totals mean two teams, with index 0 as "we" and index 1 as "they". Rows three
            // and four stay hidden but keep their space.
            if (scores.size() == 2) {
                // Display our team in row one, and them in row two
                ((TextView)findViewById(R.id.table_score_row_one_name)).setText(R.string.generic_we);
                ((TextView)findViewById(R.id.table_score_row_two_name)).setText(R.string.generic_they);
                ((TextView)findViewById(R.id.table_score_row_one_score)).setText(Integer.toString(scores.get(0)));
                ((TextView)findViewById(R.id.table_score_row_two_score)).setText(Integer.toString(scores.get(1)));
                findViewById(R.id.table_score_row_one).setVisibility(View.VISIBLE);
                findViewById(R.id.table_score_row_two).setVisibility(View.VISIBLE);
                findViewById(R.id.table_score_row_three).setVisibility(View.INVISIBLE);
                findViewById(R.id.table_score_row_four).setVisibility(View.INVISIBLE);
                if (showSets) {
                    ((TextView)findViewById(R.id.table_score_row_one_sets)).setText(getNumSetsDisplay(0, gs));
                    ((TextView)findViewById(R.id.table_score_row_two_sets)).setText(getNumSetsDisplay(1, gs));
                }
            } else  {
                // Any size other than two is read as four players. Rows run South, West, North,
                // East and take totals 2, 3, 0, 1, so the list needs at least four entries.
                findViewById(R.id.table_score_row_one).setVisibility(View.VISIBLE);
                findViewById(R.id.table_score_row_two).setVisibility(View.VISIBLE);
                findViewById(R.id.table_score_row_three).setVisibility(View.VISIBLE);
                findViewById(R.id.table_score_row_four).setVisibility(View.VISIBLE);

                ((TextView)findViewById(R.id.table_score_row_one_name)).setText(getAppPreferences().getPlayerName(Seat.SOUTH));
                ((TextView)findViewById(R.id.table_score_row_two_name)).setText(getAppPreferences().getPlayerName(Seat.WEST));
                ((TextView)findViewById(R.id.table_score_row_three_name)).setText(getAppPreferences().getPlayerName(Seat.NORTH));
                ((TextView)findViewById(R.id.table_score_row_four_name)).setText(getAppPreferences().getPlayerName(Seat.EAST));
                ((TextView)findViewById(R.id.table_score_row_one_score)).setText(Integer.toString(scores.get(2)));
                ((TextView)findViewById(R.id.table_score_row_two_score)).setText(Integer.toString(scores.get(3)));
                ((TextView)findViewById(R.id.table_score_row_three_score)).setText(Integer.toString(scores.get(0)));
                ((TextView)findViewById(R.id.table_score_row_four_score)).setText(Integer.toString(scores.get(1)));
                if (showSets) {
                    ((TextView)findViewById(R.id.table_score_row_one_sets)).setText(getNumSetsDisplay(2, gs));
                    ((TextView)findViewById(R.id.table_score_row_two_sets)).setText(getNumSetsDisplay(3, gs));
                    ((TextView)findViewById(R.id.table_score_row_three_sets)).setText(getNumSetsDisplay(0, gs));
                    ((TextView)findViewById(R.id.table_score_row_four_sets)).setText(getNumSetsDisplay(1, gs));
                }
            }
        }
    }

    /**
     * Puts the dealer's name in the dealer field, or "-" when the dealer is null, and then
     * rebuilds the maker, bid and trump rows.
     */
    public final void updateTableInfo(Contract contract, Integer dealer) {
        if (dealer==null) {
            ((TextView)findViewById(R.id.table_info_dealer)).setText("-");
        } else {
            String playerName = appPreferences.getPlayerName(Seat.get(dealer));
            ((TextView)findViewById(R.id.table_info_dealer)).setText(playerName);
        }
        // Every trump icon is hidden first, so at most one is visible after the update.
        Iterator iterator = trumpSuitViewIds.values().iterator();
        while (iterator.hasNext()) {
            findViewById((Integer) iterator.next()).setVisibility(View.GONE);
        }
        ((TextView)findViewById(R.id.table_info_trump_title)).setText("");
        // Maker and bid rows apply only to a contract that exists and is not special. Trump also
        // needs a strain.
        boolean partnershipHand = contract != null && !contract.isSpecial();
        boolean showTrump = partnershipHand && contract.strain != null;
        findViewById(R.id.table_info_maker_row).setVisibility(partnershipHand ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.table_info_bid_row).setVisibility(partnershipHand ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.table_info_trump_title).setVisibility(showTrump ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.table_info_trump_row).setVisibility(showTrump ? View.VISIBLE : View.INVISIBLE);
        if (partnershipHand) {
            String playerName = appPreferences.getPlayerName(contract.declarer);
            BidSuit denom = contract.strain;
            int amt = contract.level;
            // A level of 0 hides the bid row with GONE, overriding the VISIBLE set above.
            boolean showBid = amt != 0;
            ((TextView)findViewById(R.id.table_info_maker)).setText(playerName);
            if (showTrump) {
                ((TextView) findViewById(R.id.table_info_trump_title)).setText(R.string.generic_trump);
                findViewById((Integer) trumpSuitViewIds.get(denom)).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.table_info_bid_row).setVisibility(showBid ? View.VISIBLE : View.GONE);
            if (showBid) {
                ((TextView) findViewById(R.id.table_info_bid)).setText(Integer.toString(amt));
            }
        } else {
            // With no usable contract, the bid row keeps its space when bidding is enabled and
            // collapses when it is not.
            BidOptions settings = (BidOptions) getGamePlayState().settings;
            findViewById(R.id.table_info_bid_row).setVisibility(settings.bidding ? View.INVISIBLE : View.GONE);
        }
    }
}
