package play.review;

import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.PitchCardTableLayout;

import app.briteren.review.PlayReviewController;
import cards.bridge.CardCollection;
import parsing.CardListBuilder;

import java.util.ArrayList;

/**
 * Controller for replaying tricks in a hand for {@link PlayReviewFragment}.
 */
public final class ReviewController extends PlayReviewController
{
  public final PlayReviewFragment fragment;
  public final PlayReviewData reviewData;

  /**
   * Constructor
   * 
   * @param pFragment
   *          fragment associated with this controller
   * @param pPlayReviewData
   *          the hand to review
   * @param pMyPlayerIndex
   *          the seat index of the current player
   */
  public ReviewController(PlayReviewFragment pFragment, PlayReviewData pPlayReviewData, int pMyPlayerIndex)
  {
    super(pMyPlayerIndex);
    fragment = pFragment;
    reviewData = pPlayReviewData;
    // A review always starts at the deal.
    setState(ReviewPhase.DEAL);
  }

  @Override
  public final void updateView()
  {
    // The state draws cards first; the sort order and table info are applied after it.
    phaseStep.enter();
    getTable().setupSortOrderOfHands(reviewData.contract.strain);
    getTable().updateTableInfo(reviewData.contract, reviewData.dealerIndex);
  }

  public final PitchCardTableLayout getTable()
  {
    return (PitchCardTableLayout) fragment.getTableLayout();
  }

  /**
   * Change the state of the kitty card view depending on the card data.
   * 
   * @param kittyCards
   *          the cards in the kitty
   */
  public final void setKittyCards(CardCollection kittyCards)
  {
    // With the setting on (default true), the kitty cards are always shown. With it off, the deal
    // passes a list built only from the kitty count, not the cards. Every later phase shows the
    // cards.
    if (PitchApplication.settings.prefs.getBoolean("playReviewShowAllHands", true))
    {
      fragment.getTableLayout().getKittyHandLayout().setCards(kittyCards.toList());
    }
    else if (((ReviewPhase) state).isDeal())
    {
      ArrayList emptyKittyCardList = CardListBuilder.backs(kittyCards.count);
      fragment.getTableLayout().getKittyHandLayout().setCards(emptyKittyCardList);
    }
    else
    {
      fragment.getTableLayout().getKittyHandLayout().setCards(kittyCards.toList());
    }
  }
}
