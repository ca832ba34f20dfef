/*
 * Hosts the hand-review screen: the subclass supplies a controller, and this fragment saves and
 * restores that controller's phase through a bundle and turns options-menu choices into steps on
 * its phaseStep. Each step or redraw reads the movement mode (by card or by trick) and the
 * show-all-hands flag from the app's shared preferences at that moment, so a menu toggle takes
 * effect on the next step or redraw. Each successful step is followed by updateView on the
 * controller, which redraws the table found in the host activity's layout. A child fragment fills
 * the area between the hands, and the play-log item swaps a log fragment into the full-layout
 * container.
 */
package app.briteren.review;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.PromptClickListener;
import com.briteren.android.cards.layout.TrickLayout;
import com.briteren.android.pitch.PitchApplication;
import com.briteren.android.pitch.R;

import app.game.rules.BidOptions;
import app.ui.GameSettings;
import app.ui.PlayLogFragment;
import app.cards.BaseTableLayout;

import play.review.ReviewController;
import play.review.ReviewPhase;

import cards.bridge.Seat;

import parsing.IndexedEnumParser;

import analytics.Analytics;

import java.util.List;

public abstract class BasePlayReviewFragment extends Fragment {
    /**
     * Assigned in onCreate, so it is null before that point, and every later callback here relies
     * on it being set.
     */
    public PlayReviewController presenter;
    public static final int defaultIndex = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Turn on the options menu and refresh it if the fragment is currently shown.
        setHasOptionsMenu(true);
        // The presenter must exist before state is restored below, because setState and
        // phaseStep are used on it.
        this.presenter = this.createPresenter();
        // Runs on every onCreate, including after a restore; replace swaps out any fragment
        // already in the container rather than stacking a second one.
        this.addCenterInfoFragment();
        // The phase is restored first because setState creates the phaseStep, which then reads
        // its own data from the bundle.
        if (bundle != null) {
			final PlayReviewController playReviewController = this.presenter;
			playReviewController.setState(ReviewPhase.valueOf(bundle.getString("SAVED_INSTANCE_STATE_STATE_NAME")));
			playReviewController.phaseStep.restoreInstanceState(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.table_layout_double_row_hand, viewGroup, false);
        ((TrickLayout) view.findViewById(R.id.trick)).setOnClickListener(new PromptClickListener(12, this));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseTableLayout tableLayout = this.getTableLayout();
        int myPlayerIndex = this.getMyPlayerIndex();
        // The table needs the local seat before updateView runs, because resetTable reads the seat
        // back from the table when it draws the empty trick.
        tableLayout.setMyPlayerIndex(myPlayerIndex);
        this.presenter.updateView();
        this.getTableLayout().getHandLayout(this.getMyPlayerIndex()).setHandDisplayType(PitchApplication.settings.getHandDisplay());
    }

    public final void goForward() {
        // The movement mode is read fresh on each step, so a change made through the menu applies
        // from the next press on.
        PlayReviewMovement movementType = PitchApplication.settings.getPlayReviewMovement();
        Analytics.getInstance().logEvent("menu_play_review_forward");
        PlayReviewController playReviewController = this.presenter;
        // At the end of the review nothing moves and nothing is redrawn, but the analytics event
        // above has still been logged.
        if (playReviewController.phaseStep.canGoForward()) {
            playReviewController.phaseStep.goForward(movementType);
            playReviewController.updateView();
        }
    }

    public final BaseTableLayout getTableLayout() {
        // The table lives in the host activity's layout, not in this fragment's own view, so this
        // works only while the fragment is attached.
        return (BaseTableLayout) this.getActivity().findViewById(R.id.table_layout);
    }

    public final int getMyPlayerIndex() {
        // An explicit index in the arguments wins; otherwise the index is the ordinal of the seat
        // stored in the play-as preference.
        if (this.getArguments().containsKey("ARG_MY_PLAYER_INDEX")) {
            return this.getArguments().getInt("ARG_MY_PLAYER_INDEX");
        }
        GameSettings gameSettings = PitchApplication.settings;
        IndexedEnumParser factory = new IndexedEnumParser(13);
        return ((Seat) gameSettings.readEnumPreference("playAsDirectionType", GameSettings.defaultPlayAsDirection, factory)).ordinal();
    }

    /**
     * Called once, from onCreate, before any saved state is applied to the result.
     */
    public abstract ReviewController createPresenter();

    public void addCenterInfoFragment() {
        PlayReviewCenterInfoFragment
                playReviewCenterInfoFragment = new PlayReviewCenterInfoFragment();
        this.getChildFragmentManager().beginTransaction()
                .replace(R.id.between_hands_fragment_container, playReviewCenterInfoFragment, null)
                .commitAllowingStateLoss();
    }

    /**
     * This list is handed unchanged to PlayLogFragment when the play-log menu item is chosen.
     */
    public abstract List getPlayLog();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Analytics.getInstance();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        PlayReviewMovement movement = PitchApplication.settings.getPlayReviewMovement();
        // By-trick is shown as checked only when the stored mode is BY_TRICK; any other value
        // shows by-card.
        boolean byTrick = true;
        if (movement != PlayReviewMovement.BY_TRICK) {
            byTrick = false;
        }
        menu.findItem(R.id.action_movement_by_trick).setChecked(byTrick);
        // Defaults to true, the same default updateHands uses, so the check mark matches what the
        // table shows.
        boolean showAllHands = PitchApplication.settings.prefs.getBoolean("playReviewShowAllHands", true);
        menu.findItem(R.id.action_view_hands).setChecked(showAllHands);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int itemId = item.getItemId();
		// Read once before the branches, so a backward step uses the mode that was stored when the
		// item was pressed.
		final PlayReviewMovement movement = PitchApplication.settings.getPlayReviewMovement();
		if (itemId == R.id.action_backward) {
			Analytics.getInstance().logEvent("menu_play_review_backward");
			final PlayReviewController playReviewController = this.presenter;
			if (playReviewController.phaseStep.canGoBackward()) {
				playReviewController.phaseStep.goBackward(movement);
				playReviewController.updateView();
			}
			handled = true;
		} else if (itemId == R.id.action_forward) {
			goForward();
			handled = true;
		} else if (itemId == R.id.action_movement_by_trick) {
			// The check state is flipped first and then read back, so the new value decides the
			// mode that gets stored.
			item.setChecked(!item.isChecked());
			boolean checked = item.isChecked();
			final PlayReviewMovement playReviewMovement = checked ? PlayReviewMovement.BY_TRICK : PlayReviewMovement.BY_CARD;
			GameSettings gameSettings = PitchApplication.settings;
			final String movementName = playReviewMovement.toString();
			// Stored by enum name; no redraw follows, because the mode only changes how far the
			// next step moves.
			gameSettings.prefs.edit().putString("playReviewMovementType", movementName).apply();
			handled = true;
		} else if (itemId == R.id.action_view_hands) {
			item.setChecked(!item.isChecked());
			boolean checked = item.isChecked();
			PitchApplication.settings.prefs.edit().putBoolean("playReviewShowAllHands", checked).apply();
			// A redraw is needed here, because the choice immediately changes which hands are face
			// up.
			this.presenter.updateView();
			handled = true;
		} else {
			if (itemId == R.id.action_play_log) {
				final List playLog = this.getPlayLog();
				final PlayReviewController controller = this.presenter;
				// The play log is labelled using the bid rules held in the controller's review
				// data.
				final BidOptions bidOptions = ((ReviewController) controller).reviewData.rules;
				final PlayLogFragment playLogFragment = PlayLogFragment.newInstance(bidOptions, null, playLog, PitchApplication.settings.getPlayerNamesList());
				this.getChildFragmentManager().beginTransaction()
						.replace(R.id.full_layout_info_fragment_container, playLogFragment, "IndividualGameScoreFragment")
						.commitAllowingStateLoss();
				handled = true;
			} else {
				// Returning false lets Android pass items this fragment does not own to other
				// handlers.
				handled = false;
			}
		}
		return handled;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
		final PlayReviewController playReviewController = (ReviewController) this.presenter;
		// Written with toString and read back in onCreate with ReviewPhase.valueOf, so the state's
		// toString must return its enum constant name; the phaseStep then saves its own data into
		// the same bundle.
		bundle.putString("SAVED_INSTANCE_STATE_STATE_NAME", playReviewController.state.toString());
		playReviewController.phaseStep.saveInstanceState(bundle);
    }

    /**
     * Child fragment shown between the hands; it only inflates its layout.
     */
    public static class PlayReviewCenterInfoFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            return layoutInflater.inflate(R.layout.play_review_center_info, viewGroup, false);
        }
    }
}
