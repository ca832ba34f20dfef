/*
 * Shows the cards of one trick in four fixed views, north, east, south and west, turned so that
 * the card whose seat plus seatOffset equals viewerSeat lands in the south view. The trick is read
 * through Trick2 for its cards, leader and reversed flag. viewIndex maps the i-th card played to a
 * view. refreshCards binds the played cards, blanks the empty views and puts an arrow on the view
 * that plays next. When a game is running and the settings ask for it, refreshCards also asks the
 * AI wrapper for the winner and dims the other cards. cardDirections holds the direction each view
 * draws its card with, indexed like cardViews.
 */
package com.briteren.android.cards.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cards.bridge.BidSuit;
import cards.bridge.Card;
import cards.bridge.Trick;
import cards.bridge.Trick2;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;
import com.briteren.pitch.ai.PitchCppAiWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.game.rules.BidOptions;

import app.ui.GameSettings;
import app.ui.TrickDisplayMode;

import app.cards.CardResources;
import app.cards.CardState;

public class TrickLayout extends ConstraintLayout {

    /**
     * Direction each view draws its card with. It starts as 0 to 3 by view index and changes only
     * through setCardDirection.
     */
    public final ArrayList cardDirections;

    public final ArrayList cardViews;
    public static final int DEFAULT_POSITION = 0;

    public boolean showToPlay = true;

    public int seatOffset = 0;
    /**
     * Seat shown at the bottom. With the default 2 and seatOffset 0, the card of seat 2 goes to
     * the south view.
     */
    public int viewerSeat = 2;

    public Trick trick;

    public TrickLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.TrickLayout);
        try {
            // The attributes build a Trick2 with no trump, and the finally block recycles the
            // array even if reading the card text fails.
            int leader = attributes.getInt(R.styleable.TrickLayout_trickLeader, 0);
            String cardsText = attributes.getString(R.styleable.TrickLayout_cardsText);
            List<Card> cards = Card.cardListFromString(cardsText != null ? cardsText : "");
            this.showToPlay = attributes.getBoolean(R.styleable.TrickLayout_showToPlay, true);
            boolean reversed = attributes.getBoolean(R.styleable.TrickLayout_trickReversed, false);
            this.trick = new Trick2(leader, BidSuit.NOTRUMP, reversed);
            for (Card card : cards) {
                ((Trick2) this.trick).addCard(card);
            }
        } finally {
            attributes.recycle();
        }
        inflate(getContext(), R.layout.trick_layout, this);
        setClipChildren(false);
        this.cardViews = new ArrayList();
        Iterator it = Arrays.asList(
                R.id.trick_layout_north_card_view,
                R.id.trick_layout_east_card_view,
                R.id.trick_layout_south_card_view,
                R.id.trick_layout_west_card_view
        ).iterator();
        while (it.hasNext()) {
            this.cardViews.add(findViewById(((Integer) it.next()).intValue()));
        }
        CardResources.getInstance();
        // Relies on the view order north, east, south, west, so the even indices are the upright
        // views.
        for (int i = 0; i < 4; i++) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((View) this.cardViews.get(i)).getLayoutParams();
            // North and south cards stand upright, east and west cards lie sideways
            if (i % 2 == 0) {
                // The same width-to-height ratio as HandLayout's cardAspectRatio.
                layoutParams.dimensionRatio = "0.6900369:1";
            } else {
                layoutParams.dimensionRatio = "1:0.6900369";
            }
        }
        this.cardDirections = new ArrayList();
        for (int i = 0; i < 4; i++) {
            this.cardDirections.add(i);
        }
        refreshCards(false);
    }

    private List<Card> getCards() {
        // Copies the trick's cards, so changes to the result never reach the trick.
        return new ArrayList(((Trick2) this.trick).cards);
    }

    private int getLeader() {
        return ((Trick2) this.trick).leader;
    }

    /**
     * Maps the i-th card played to a view index. Example: leader 1, seatOffset 0, viewerSeat 2,
     * not reversed, and i 0 give (1 - 2 + 2 + 0 + 4) % 4 = 1, the east view; i 1 gives 2, south.
     * Reversed tricks step the other way, and the added 4 or 8 offsets the subtractions before the
     * modulo.
     */
    public final int viewIndex(int i) {
        if (((Trick2) this.trick).reversed) {
            return (((getLeader() + this.seatOffset) - this.viewerSeat) + 2 - i + 8) % 4;
        }
        return (((getLeader() + this.seatOffset) - this.viewerSeat) + 2 + i + 4) % 4;
    }

    public final void setCardDirection(int viewIndex, int direction) {
        this.cardDirections.set(viewIndex, direction);
        ((CardView) this.cardViews.get(viewIndex)).setDirection(direction);
    }

    /**
     * Replaces the trick and the viewpoint together, then redraws without animation.
     */
    public final void setTrick(Trick trick, boolean showToPlay, int seatOffset, int viewerSeat) {
        this.showToPlay = showToPlay;
        this.trick = trick;
        this.seatOffset = seatOffset;
        this.viewerSeat = viewerSeat;
        refreshCards(false);
    }

    public final void refreshCards(boolean animate) {
        String query;
        int cardSeat;
        for (int i = 0; i < 4; i++) {
            int viewIndex = viewIndex(i);
            CardView cardView = (CardView) this.cardViews.get(viewIndex);
            // Views past the cards played so far show the transparent card in normal state, which
            // clears any dim left from an earlier trick.
            if (getCards().size() > i) {
                cardView.bindCard((Card) getCards().get(i), (Integer) this.cardDirections.get(viewIndex));
                cardView.bringToFront();
            } else {
                cardView.setState(CardState.NORMAL);
                cardView.setCard(Card.transparent);
            }
        }
        // The arrow goes to the view of the next card to play, index size. A full trick shows no
        // arrow.
        if (this.showToPlay && getCards().size() < 4) {
            int arrowIndex = viewIndex(getCards().size());
            ((CardView) this.cardViews.get(arrowIndex)).bindCard(Card.arrow, (Integer) this.cardDirections.get(arrowIndex));
        }
        GameSettings gameSettings = PitchApplication.settings;
        app.pitch.GameSettings currentGame = gameSettings.currentGame;
        // With no current game the winner pass is skipped and the card states stay as bound.
        if (currentGame != null) {
            BidOptions options = (BidOptions) currentGame;
            PitchCppAiWrapper aiWrapper = new PitchCppAiWrapper();
            aiWrapper.setState(options);
            Runnable refreshTask = this::resetCardStates;
            switch (gameSettings.getHighlightTrickWinnerType()) {
                case DISABLED:
                    refreshTask.run();
                    break;
                case AS_CARDS_ARE_PLAYED:
                case ONLY_WHEN_TRICK_IS_FULLY_PLAYED:
                    // In the fully-played mode an unfinished trick just gets normal states. The
                    // as-played mode reaches the winner query on every refresh.
                    if (gameSettings.getHighlightTrickWinnerType() == TrickDisplayMode.ONLY_WHEN_TRICK_IS_FULLY_PLAYED && ((Trick2) this.trick).cards.size() != 4) {
                        refreshTask.run();
                        break;
                    }
                    // Ask the AI which player wins the trick and dim the other cards
                    query = "cw|" + this.trick.toString();
                    Integer winner = new Trick2(aiWrapper.query(query)).getWinner();
                    // A null winner leaves the states unchanged.
                    if (winner != null) {
                        int winnerSeat = winner;
                        // Only the views holding played cards are changed; the arrow view keeps
                        // its state.
                        for (int i = 0; i < 4 && i < getCards().size(); i++) {
                            int viewIndex = viewIndex(i);
                            CardView cardView = (CardView) this.cardViews.get(viewIndex);
                            if (((Trick2) this.trick).reversed) {
                                // Seat of the i-th card. Reversed tricks count down from the
                                // leader, and +4 keeps it non-negative. Example: leader 0, i 1
                                // gives seat 3.
                                cardSeat = ((getLeader() - i) + 4) % 4;
                            } else {
                                cardSeat = (getLeader() + i) % 4;
                            }
                            if (animate) {
                                cardView.setState(cardSeat == winnerSeat ? CardState.NORMAL_ANIMATE : CardState.DIM_ANIMATE);
                            } else {
                                cardView.setState(cardSeat == winnerSeat ? CardState.NORMAL : CardState.DIM);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setShowToPlay(boolean showToPlay) {
        // Redraws only when the flag changes.
        if (this.showToPlay != showToPlay) {
            this.showToPlay = showToPlay;
            refreshCards(false);
        }
    }

    /** Every trick card back to its normal look. */
    public final void resetCardStates() {
        for (Object cardView : this.cardViews) {
            ((CardView) cardView).setState(CardState.NORMAL);
        }
    }
}
