/*
 * Drives the table during a review. setState builds a step object for the new phase and passes it
 * the phase being left. updateHands and resetTable redraw the cards and the trick, and showMessage
 * writes a single line of text. Subclasses supply updateView, which the fragment calls after each
 * step.
 */
package app.briteren.review;

import android.view.View;
import android.widget.TextView;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import state.FullScreenAdCallback;
import app.cards.BaseTableLayout;
import app.ui.GameSettings;

import java.util.ArrayList;
import java.util.Collections;

import parsing.CardListBuilder;

import play.review.ReviewController;
import play.review.ReviewPhase;
import play.review.ReviewPhaseAction;
import play.review.TrickReviewState;

import cards.bridge.BidSuit;
import cards.bridge.CardList;
import cards.bridge.Trick2;

/**
 * Methods here cast this to ReviewController, so every subclass must be one. The state field holds
 * the current phase and phaseStep handles steps within it.
 */
public abstract class PlayReviewController {
    public PlayReviewPhase state;
    public FullScreenAdCallback phaseStep;
    /**
     * Seat whose cards are shown face up even when the other hands are hidden.
     */
    public final int myPlayerIndex;

    public PlayReviewController(int myPlayerIndex) {
        this.myPlayerIndex = myPlayerIndex;
    }

    public final void updateHands(CardList hands) {
        // Covers the four seats, indices 0 to 3.
        for (int i = 0; i < 4; i++) {
            ArrayList list;
            // Once the hand is over, every hand is shown face up whatever the preference says.
            if (((ReviewPhase) this.state).isHandOver()) {
                list = hands.getHand(i).toList();
            } else {
				GameSettings gameSettings = PitchApplication.settings;
                // Other players' cards stay hidden unless all hands are shown.
                if (gameSettings.prefs.getBoolean("playReviewShowAllHands", true) || i == this.myPlayerIndex) {
                    list = hands.getHand(i).toList();
                } else {
                    // The hand is replaced by the same number of card backs so its size still
                    // shows; for example, a seat holding 5 cards is drawn as 5 backs.
                    list = CardListBuilder.backs(hands.getHand(i).count);
                }
            }
            ((ReviewController) this).getTable().getHandLayout(i).setCards(list);
        }
    }

    /**
     * Hides the second text line so that only the given message is visible.
     */
    public final void showMessage(int resId) {
        ReviewController review = ((ReviewController) this);
        BaseTableLayout baseTableLayout = review.getTable();
        ((TextView) baseTableLayout.findViewById(R.id.line_one)).setText(resId);
        ((TextView) baseTableLayout.findViewById(R.id.line_two)).setVisibility(View.GONE);
    }

    public final void resetTable() {
        ReviewController review = ((ReviewController) this);
        BaseTableLayout baseTableLayout = review.getTable();
        // Clears the trick area by drawing an empty no-trump trick from the table's own player
        // seat.
        baseTableLayout.trickLayout.setTrick(new Trick2(0, BidSuit.NOTRUMP, false, false, Collections.emptyList()), false, 0, baseTableLayout.getMyPlayerIndex());
    }

    public final void setState(PlayReviewPhase reviewState) {
        final ReviewController review = (ReviewController) this;
		// Only PLAY, HAND_OVER, DEAL and DISCARD build a new step object; any other phase keeps
		// the current phaseStep.
		switch ((ReviewPhase) reviewState) {
			case PLAY:
				review.phaseStep = new TrickReviewState(review);
				break;
			case HAND_OVER:
				review.phaseStep = new ReviewPhaseAction(review, 2);
				break;
			case DEAL:
				review.phaseStep = new ReviewPhaseAction(review);
				break;
			case DISCARD:
				review.phaseStep = new ReviewPhaseAction(review, 1);
				break;
			default:
				break;
		}
		// The new step is built before state changes, so onEnter receives the phase being left,
		// which is null on the first call.
		final PlayReviewPhase previousState = this.state;
		this.state = reviewState;
		this.phaseStep.onEnter(previousState);
    }

    public abstract void updateView();
}
