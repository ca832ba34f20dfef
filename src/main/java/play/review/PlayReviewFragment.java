/*
 * Shows a hand replay on the shared review screen. The base fragment builds the table view, and
 * this fragment hides the score view in it. It also places the review center-info child fragment.
 * It builds a ReviewController from the play review data passed in its arguments. createPresenter
 * stores that data in reviewData and getPlayLog reads it, so the presenter must be created before
 * the play log is requested.
 */
package play.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.briteren.review.BasePlayReviewFragment;
import com.briteren.android.pitch.R;

import java.util.List;

/**
 * Fragment for replaying tricks in a hand.
 */
public class PlayReviewFragment extends BasePlayReviewFragment
{
  public PlayReviewData reviewData;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    View v = super.onCreateView(inflater, container, savedInstanceState);
        // INVISIBLE rather than GONE keeps the score view's space, so the rest of the table layout
        // does not shift.
        v.findViewById(R.id.table_score).setVisibility(View.INVISIBLE);

    return v;
  }

  @Override
  public final void addCenterInfoFragment() {
    PlayReviewCenterInfoFragment centerInfoFragment = new PlayReviewCenterInfoFragment();
    FragmentManager fragmentManager = getChildFragmentManager();
    // commitAllowingStateLoss lets the replace go through even after the host's state was saved,
    // though then the change may not survive a restore.
    fragmentManager.beginTransaction()
        .replace(R.id.between_hands_fragment_container, centerInfoFragment, null)
        .commitAllowingStateLoss();
  }

  @Override
  public final ReviewController createPresenter() {
    Bundle args = getArguments();
    // Requires arguments holding the data under this exact key; with no arguments getArguments
    // returns null and this line throws.
    reviewData = args.getParcelable("ARGUMENT_PARCELABLE_PLAY_REVIEW_DATA");
    return new ReviewController(this, reviewData, getMyPlayerIndex());
  }

  @Override
  public final List getPlayLog()
  {
    // Null until createPresenter has run, and only as complete as the parcel that carried it.
    return reviewData.trickHistory;
  }

}
