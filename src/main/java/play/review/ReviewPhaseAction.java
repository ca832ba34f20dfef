/*
 * Drives the replay steps outside trick play, with type choosing deal (0), after-discard (1) or
 * hand over (2). On enter, each step resets the shared card map and the table, then redraws from
 * the controller's review data. onNext and onPrevious move the controller between phases, and the
 * discard step is skipped when the rules are not relevant to the contract. hasNext and hasPrevious
 * report where the steps end.
 */
package play.review;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.bidding.GameSettings;
import app.briteren.review.PlayReviewMovement;
import bridge.bid.Contract;
import cards.bridge.CardCollection;
import cards.bridge.Seat;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.PitchCardTableLayout;
import com.briteren.android.pitch.R;
import state.FullScreenAdCallback;

import java.util.ArrayList;

/**
 * State for the deal, the discard and the hand over steps of a play review.
 */
public final class ReviewPhaseAction extends FullScreenAdCallback
{
  /** 0 for the deal, 1 for after the discard, 2 for the hand over */
  public int type;
  public final ReviewController game;

  public ReviewPhaseAction(ReviewController pGame) {
    this(pGame, 0);
  }

  /**
   * There is no range check, and enter draws the hand over view for any type other than 0 or 1.
   */
  public ReviewPhaseAction(ReviewController pGame, int pType) {
    type = pType;
    game = pGame;
  }

  @Override
  public final void enter()
  {
    switch (type)
    {
      case 0:
      {
        // restore the default card map
        GameSettings.getInstance();
        // Each branch opens with the same reset, so a step draws on a clean table whichever phase
        // came before it.
        GameSettings.transparentCards = null;
        game.resetTable();
        PlayReviewData reviewData = game.reviewData;
        game.updateHands(reviewData.dealtHands.cards);
        game.setKittyCards(reviewData.dealtHands.kitty);
        game.showMessage(R.string.play_review_deal);
        return;
      }
      case 1:
      {
        GameSettings.getInstance();
        GameSettings.transparentCards = null;
        game.resetTable();
        game.updateHands(game.reviewData.playHands.cards);
        // After the discard the kitty is drawn empty.
        game.setKittyCards(CardCollection.EMPTY);
        game.showMessage(R.string.play_review_after_discard);
        return;
      }
      default:
      {
        GameSettings.getInstance();
        GameSettings.transparentCards = null;
        game.resetTable();
        PlayReviewData reviewData = game.reviewData;
        // Hand over redraws the dealt hands and kitty rather than the hands left at the end of
        // play.
        game.updateHands(reviewData.dealtHands.cards);
        game.setKittyCards(reviewData.dealtHands.kitty);
        PitchCardTableLayout table = game.getTable();
        // Clears the dimmed cards of all four seats so every card shows plainly in the hand over
        // view.
        for (int i = 0; i < 4; i++)
        {
          table.getHandLayout(i).setDimmedCards(new ArrayList<>());
        }
        boolean claim = reviewData.handOverClaim;
        int player = reviewData.playerIndex;
        // With a claim, the second line becomes visible and names the claiming player; without
        // one, it is hidden.
        if (claim)
        {
          game.getTable().findViewById(R.id.line_two).setVisibility(View.VISIBLE);
          Context context = game.getTable().getContext();
          String claimText = context.getString(R.string.play_review_hand_over_claim,
              PitchApplication.settings.getPlayerName(Seat.get(player)));
          ((TextView) game.getTable().findViewById(R.id.line_two)).setText(claimText);
        }
        else
        {
          ((TextView) game.getTable().findViewById(R.id.line_two)).setVisibility(View.GONE);
        }
        ((TextView) game.getTable().findViewById(R.id.line_one)).setText(R.string.play_review_hand_over);
        return;
      }
    }
  }

  @Override
  public final void onPrevious(PlayReviewMovement movement)
  {
    // After-discard goes back to DEAL and hand over goes back to PLAY; the deal has no earlier
    // phase here, so it defers to the superclass.
    switch (type)
    {
      case 1:
        game.setState(ReviewPhase.DEAL);
        return;
      case 2:
        game.setState(ReviewPhase.PLAY);
        return;
      default:
        super.onPrevious(movement);
    }
  }

  @Override
  public final void onNext(PlayReviewMovement movement)
  {
    switch (type)
    {
      case 0:
      {
        PlayReviewData reviewData = game.reviewData;
        // When the rules are relevant to the contract, DISCARD comes between deal and play;
        // otherwise play follows the deal directly, matching the phase TrickReviewState falls back
        // to.
        if (reviewData.rules.isRelevantTo(reviewData.contract))
        {
          game.setState(ReviewPhase.DISCARD);
        }
        else
        {
          game.setState(ReviewPhase.PLAY);
        }
        return;
      }
      case 1:
        game.setState(ReviewPhase.PLAY);
        return;
      default:
        super.onNext(movement);
    }
  }

  @Override
  public final boolean hasPrevious()
  {
    switch (type)
    {
      // The deal is the first step, so nothing comes before it.
      case 0:
        return false;
      default:
        return true;
    }
  }

  @Override
  public final boolean hasNext()
  {
    switch (type)
    {
      case 0:
      {
        Contract contract = game.reviewData.contract;
        // A special contract has no trick play to move to, so the deal is also the last step;
        // TrickReviewState makes no cursor for one.
        return !contract.isSpecial();
      }
      // Hand over is the last step.
      case 2:
        return false;
      default:
        return true;
    }
  }
}
