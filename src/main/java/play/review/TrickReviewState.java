/*
 * Moves through the played cards of a hand with a TrickCursor built over the after-discard hands
 * and the trick history. On enter it redraws the current trick, the hands and the team trick
 * counts. Positions count cards, four per trick, and stepCursor moves by card or to a trick
 * boundary. It repeats while the unfinished trick shown waits on a seat that PitchMove reports as
 * void. When a step can't move, onPrevious falls back to the discard or deal phase, and onNext
 * falls back to hand over. cursor is null for a special contract, and every method here except the
 * constructor reads it.
 */
package play.review;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.bidding.GameSettings;
import app.game.rules.PitchMove;
import app.briteren.review.PlayReviewController;
import app.briteren.review.PlayReviewMovement;
import app.briteren.review.PlayReviewPhase;
import bridge.bid.Contract;
import cards.bridge.CardCollection;
import cards.bridge.CardList;
import cards.bridge.Trick;
import cards.bridge.Trick2;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.PitchCardTableLayout;
import com.briteren.android.pitch.R;
import cursor.TrickCursor;
import state.FullScreenAdCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * State for moving through the tricks in a hand in a play review
 */
public final class TrickReviewState extends FullScreenAdCallback
{
  public final ReviewController game;
  /**
   * position counts cards played so far, from 0 up to total.
   */
  public final TrickCursor cursor;
  /**
   * The same object as game, held as the base controller type.
   */
  public final PlayReviewController controller;
  /**
   * The phase reached when no earlier card remains: DISCARD when the rules are relevant to the
   * contract, else DEAL.
   */
  public final PlayReviewPhase previousPhase;
  public final PlayReviewPhase handOverPhase;

  /**
   * Construct the state for a game
   * 
   * @param game controller for the hand
   */
  public TrickReviewState(ReviewController game) {
    this.game = game;
    controller = game;
    PlayReviewData reviewData = game.reviewData;

    Contract contract = reviewData.contract;
    cursor = contract.isSpecial() ? null
        : new TrickCursor(reviewData.playHands.cards, reviewData.trickHistory);

    PlayReviewPhase previous = reviewData.rules.isRelevantTo(contract)? ReviewPhase.DISCARD: ReviewPhase.DEAL;
    previousPhase = previous;
    handOverPhase = ReviewPhase.HAND_OVER;
  }

  @Override
  public final void clampTrickNumber(PlayReviewPhase newPhase) {
    boolean handOver = ((ReviewPhase) newPhase).isHandOver();
    boolean byTrick = PitchApplication.settings.getPlayReviewMovement() == PlayReviewMovement.BY_TRICK;
    int total = cursor.total;
    // Entering play puts the cursor after the first card, or after the first trick when moving by
    // trick; hand over puts it at the end. min keeps it within total, e.g. total 3 moving by trick
    // gives min(3, 4) = 3.
    cursor.position = Math.min(total, (handOver ? total : (byTrick ? 4 : 1)));
  }

  @Override
  public final void restoreState(Bundle bundle) {
    // getInt gives 0 for a missing key, which leaves the cursor before any card.
    cursor.position = bundle.getInt("SAVED_INSTANCE_STATE_PLAY_STATE_TRICK_NUMBER");
  }

  @Override
  public final void saveState(Bundle bundle) {
    bundle.putInt("SAVED_INSTANCE_STATE_PLAY_STATE_TRICK_NUMBER", cursor.position);
  }

  @Override
  public final void enter() {
    Contract contract = game.reviewData.contract;
    int position = cursor.position;
    // Cards 1 to 4 form trick 0, so position p has (p - 1) / 4 finished tricks before it; position
    // 5 gives 1, position 4 gives 0.
    int completedTricks = position == 0 ? 0 : (position - 1) / 4;
    @SuppressWarnings("rawtypes") List trickHistory = cursor.tricks.subList(0, completedTricks);
    ArrayList<Trick> trickCopy = new ArrayList<>(trickHistory);
    // The trick in progress is appended so the transparency and void computations see every card
    // up to the cursor.
    trickCopy.add(cursor.currentTrick());

    // set the transparent cards for the trick
    GameSettings.computeTransparentCards(game.reviewData.rules, contract, trickCopy, cursor.currentHands());

    // update the trick view before updating the hands
    Trick trick = cursor.currentTrick();
    PitchCardTableLayout table = ((ReviewController) controller).getTable();
    table.trickLayout.setTrick(trick, true, 0, table.getMyPlayerIndex());

    controller.updateHands(cursor.currentHands());

    // clear the hand over text
    ((TextView) ((ReviewController) controller).getTable().findViewById(R.id.line_one)).setText("");
    ((TextView) ((ReviewController) controller).getTable().findViewById(R.id.line_two)).setVisibility(View.GONE);

    // tricks won per team
    int score[] = { 0, 0 };
    // Counts tricks taken per seat, then seats 0 and 2 add up for one team and seats 1 and 3 for
    // the other.
    List<Integer> tricksPerTeam = new ArrayList<>(Arrays.asList(0, 0, 0, 0));
    int currentPosition = cursor.position;
    List trickHist = cursor.tricks.subList(0, currentPosition == 0 ? 0 : (currentPosition - 1) / 4);
    for (Iterator iter = trickHist.iterator(); iter.hasNext();)
    {
      Trick2 trick2 = (Trick2) iter.next();
      // A trick with fewer than CARDS_PER_TRICK cards is not counted.
      if (trick2.cards.size() == Trick2.CARDS_PER_TRICK)
      {
        int pos = trick2.getTakenBy();
        tricksPerTeam.set(pos, tricksPerTeam.get(pos) + 1);
      }
    }
    score[0] += tricksPerTeam.get(0) + tricksPerTeam.get(2);
    score[1] += tricksPerTeam.get(1) + tricksPerTeam.get(3);

    // clear the hands of the void players
    HashSet<Integer> voidPlayers = PitchMove.voidSeats(game.reviewData.rules, contract, trickCopy);
    // Hands are drawn a second time, now with each void seat's hand emptied, over the ones drawn
    // above.
    CardList c = new CardList(cursor.currentHands());
    for (Integer seat : voidPlayers)
    {
      c.get(seat).clear();
    }
    game.updateHands(c);

    // No kitty is shown during trick play.
    game.setKittyCards(CardCollection.EMPTY);
  }

  public final boolean stepCursor(CursorStep step) {
    // direction 0 moves back, any other direction moves forward; steps that stop
    // on a trick waiting for a void player are repeated
    Contract contract = game.reviewData.contract;
    boolean moved;
    HashSet<Integer> voidPlayers;
    Trick2 trick;
    do {
      final TrickCursor stepCursor = step.owner.cursor;
      moved = true;

      if (step.direction == 0)
      {
        switch (step.movement)
        {
          case BY_CARD:
          {
            int position = stepCursor.position;
            // Position 1 is the lowest a card step reaches; a failed step there makes onPrevious
            // leave the play phase.
            if (position > 1) {
              position--;
              stepCursor.position = position;
              // While the trick at the new position waits on the cursor's skipped player, keep
              // stepping back so that seat's turn isn't shown.
              while (true) {
                Integer skipped = stepCursor.skippedPlayer;
                if (skipped == null || ((Trick2) stepCursor.currentTrick()).nextPlayer() != skipped.intValue()) {
                  break;
                }
                stepCursor.position--;
              }
            } else {
              moved = false;
            }
            break;
          }
          case BY_TRICK:
          {
            int position = stepCursor.position;
            // Going back by trick lands on the end of the previous trick: position 9 gives (12 / 4
            // - 1) * 4 = 8, and position 8 gives (11 / 4 - 1) * 4 = 4. At 4 or below it can't
            // move.
            if (position > 4) {
              position += 3;
              stepCursor.position = (position / 4 - 1) * 4;
            } else {
              moved = false;
            }
            break;
          }
          default:
            break;
        }
      }
      else
      {
        switch (step.movement)
        {
          case BY_CARD:
          {
            int position = stepCursor.position;
            int total = stepCursor.total;
            // At total the last card is already shown, so the step fails and onNext moves to hand
            // over.
            if (position < total) {
              position++;
              stepCursor.position = position;
              while (true) {
                Integer skipped = stepCursor.skippedPlayer;
                if (skipped == null || ((Trick2) stepCursor.currentTrick()).nextPlayer() != skipped.intValue()) {
                  break;
                }
                stepCursor.position++;
              }
            } else {
              moved = false;
            }
            break;
          }
          case BY_TRICK:
          {
            int position = stepCursor.position;
            // (position / 4 + 1) * 4 - 4 equals (position / 4) * 4, the start of the block of four
            // holding position.
            int trickStart = (position / 4 + 1) * 4 - 4;
            int total = stepCursor.total;
            if (trickStart < total && position < total) {
              // Moves to the next multiple of four, capped at total: position 5 goes to 8,
              // position 8 goes to 12, and with total 10 position 9 goes to 10.
              stepCursor.position = Math.min(total, (position / 4 + 1) * 4);
            } else {
              moved = false;
            }
            break;
          }
          default:
            break;
        }
      }

      // A failed move returns false at once and leaves the position where earlier passes of the
      // loop put it.
      if (!moved) {
        return moved;
      }

      // find the players who are void at the new position
      int position = cursor.position;
      int completedTricks = position == 0 ? 0 : (position - 1) / 4;
      final List trickHistory = cursor.tricks.subList(0, completedTricks);
      final ArrayList<Trick> trickCopy = new ArrayList<>(trickHistory);
      trickCopy.add(cursor.currentTrick());
      voidPlayers = PitchMove.voidSeats(game.reviewData.rules, contract, trickCopy);

      // an unfinished trick waiting for a void player is stepped over
      trick = (Trick2) trickCopy.get(trickCopy.size() - 1);
    } while (trick.cards.size() < 4 && voidPlayers.contains(trick.nextPlayer()));

    return moved;
  }

  @Override
  public final void onPrevious(PlayReviewMovement movement)
  {
    // Direction 0 steps back.
    if (!stepCursor(new CursorStep(this, movement, 0))) {
      game.setState(previousPhase);
    }
  }

  @Override
  public final void onNext(PlayReviewMovement movement)
  {
    if (!stepCursor(new CursorStep(this, movement, 1))) {
      // With no card left ahead, the hand over phase follows.
      game.setState(handOverPhase);
    }
  }
}
