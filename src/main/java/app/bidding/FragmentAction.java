/*
 * Debounced click handler whose fixed action code picks one of four fragment operations. Codes 0
 * and the default remove a prompt from its own fragment manager, then tell the parent screen it
 * closed. Code 1 only asks the parent to refresh. Code 2 builds a details fragment from the
 * prompt's options, contract and round score, and shows it in the parent's container. In each
 * branch the parent is reached only while the prompt still has an activity and a parent.
 */
package app.bidding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briteren.android.pitch.R;

import app.game.rules.BidOptions;
import app.game.rules.GameState;

import app.ui.ContinuePromptFragment;

import app.cards.DebouncedClickListener;
import app.cards.GameScreen;
import app.cards.Updatable;

import bridge.bid.Contract;

/** Click handler that closes, refreshes or opens fragments; {@code action} selects what is done with {@code fragment}. */
public final class FragmentAction extends DebouncedClickListener {
    /**
     * Codes 0, 1 and 2 require a HandScorePromptFragment and every other value a
     * ContinuePromptFragment, or the cast fails with ClassCastException.
     */
    public final int action;
    public final Fragment fragment;

    public FragmentAction(final int action, final Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick() {
        // Arrow cases do not fall through, so each click runs exactly one branch.
        switch (action) {
            case 0 -> {
                final HandScorePromptFragment prompt = (HandScorePromptFragment) fragment;
                final FragmentManager fm = prompt.getParentFragmentManager();
                final FragmentTransaction tr = fm.beginTransaction();
                tr.remove(prompt);
                // The commit is asynchronous and tolerates a saved instance state, so the parent
                // may be notified before the prompt is actually gone.
                tr.commitAllowingStateLoss();
                // A detached prompt has no activity, so the parent callback is skipped.
                if (prompt.getActivity() != null) {
                    final Fragment parent = prompt.getParentFragment();
                    if (parent != null) {
                        // The parent must implement GameScreen.
                        final GameScreen screen = (GameScreen) parent;
                        screen.onPromptClosed();
                    }
                }
            }
            case 1 -> {
                final HandScorePromptFragment prompt = (HandScorePromptFragment) fragment;
                if (prompt.getActivity() != null) {
                    final Fragment parent = prompt.getParentFragment();
                    if (parent != null) {
                        // The parent must implement Updatable; the prompt itself is left in place.
                        final Updatable screen = (Updatable) parent;
                        screen.update();
                    }
                }
            }
            case 2 -> {
                final HandScorePromptFragment prompt = (HandScorePromptFragment) fragment;
                if (prompt.getActivity() != null) {
                    final Fragment parent = prompt.getParentFragment();
                    if (parent != null) {
                        final BidOptions options = prompt.options;
                        final Contract contract = prompt.contract;
                        final GameState roundScore = prompt.roundScore;
                        final Fragment detailsFragment = new HandScoreDetailsFragment();

                        final Bundle bundle = new Bundle();
                        // The round score travels as a parcel, while the contract and options
                        // travel as strings.
                        bundle.putParcelable("ARG_ROUND_SCORE", new RoundScoreParcel(roundScore));
                        bundle.putString("ARG_CONTRACT", contract.toString());
                        bundle.putString("ARG_OPTIONS", options.getCode());
                        detailsFragment.setArguments(bundle);

                        // The parent's child manager is used, so the details fill the parent's
                        // container and the prompt is not removed.
                        final FragmentManager fm = prompt.getParentFragment().getChildFragmentManager();
                        final FragmentTransaction tr = fm.beginTransaction();
                        tr.replace(R.id.full_layout_info_fragment_container, detailsFragment, "h");
                        tr.commitAllowingStateLoss();
                    }
                }
            }
            default -> {
                final ContinuePromptFragment prompt = (ContinuePromptFragment) fragment;
                final FragmentManager fm = prompt.getParentFragmentManager();
                final FragmentTransaction tr = fm.beginTransaction();
                tr.remove(prompt);
                tr.commitAllowingStateLoss();
                if (prompt.getActivity() != null) {
                    final Fragment parent = prompt.getParentFragment();
                    if (parent != null) {
                        // The notice goes through the prompt's own screen reference; the parent is
                        // only checked for null.
                        prompt.prompt.gameScreen.onPromptClosed();
                    }
                }
            }
        }
    }
}
