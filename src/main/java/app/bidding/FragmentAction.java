package app.bidding;

import android.os.Bundle;

import androidx.fragment.app.n0_2;
import androidx.fragment.app.u_2;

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
    public final int action;
    public final u_2 fragment;

    /**
     * Action and fragment must agree: 0 to 2 need a HandScorePromptFragment, any other value a
     * ContinuePromptFragment, or the click throws ClassCastException.
     */
    public FragmentAction(final int action, final u_2 fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick() {
        // Arrow cases do not fall through, so each click runs exactly one branch.
        switch (action) {
            case 0 -> {
                final HandScorePromptFragment prompt = (HandScorePromptFragment) fragment;
                final n0_2 fm = prompt.S;
                final androidx.fragment.app.a_2 tr = new androidx.fragment.app.a_2(fm);
                tr.g(prompt);
                tr.d(true);
                // Both checks must yield non-null, or the click changes nothing further.
                if (prompt.o() != null) {
                    final u_2 fr = prompt.V;
                    if (fr != null) {
                        // The parent must implement GameScreen, or this cast throws.
                        final GameScreen screen = (GameScreen) fr;
                        screen.onPromptClosed();
                    }
                }
            }
            case 1 -> {
                final HandScorePromptFragment prompt = (HandScorePromptFragment) fragment;
                if (prompt.o() != null) {
                    final u_2 fr = prompt.V;
                    if (fr != null) {
                        // The parent must implement Updatable, or this cast throws.
                        final Updatable screen = (Updatable) fr;
                        screen.update();
                    }
                }
            }
            case 2 -> {
                final HandScorePromptFragment prompt = (HandScorePromptFragment) fragment;
                if (prompt.o() != null) {
                    final u_2 fr = prompt.V;
                    if (fr != null) {
                        final BidOptions options = prompt.options;
                        final Contract contract = prompt.contract;
                        final GameState roundScore = prompt.roundScore;
                        final u_2 initialFragment = new HandScoreDetailsFragment();

                        // Contract and options must be non-null, since methods are called on both.
                        final Bundle bundle = new Bundle();
                        bundle.putParcelable("ARG_ROUND_SCORE", new RoundScoreParcel(roundScore));
                        bundle.putString("ARG_CONTRACT", contract.toString());
                        bundle.putString("ARG_OPTIONS", options.getName());
                        initialFragment.Z(bundle);

                        final n0_2 fm = prompt.V.p();
                        final androidx.fragment.app.a_2 tr = new androidx.fragment.app.a_2(fm);
                        tr.h(R.id.full_layout_info_fragment_container, initialFragment, "h");
                        tr.d(true);
                    }
                }
            }
            default -> {
                final ContinuePromptFragment prompt = (ContinuePromptFragment) fragment;
                final n0_2 fm = prompt.S;
                final androidx.fragment.app.a_2 tr = new androidx.fragment.app.a_2(fm);
                tr.g(prompt);
                tr.d(true);
                if (prompt.o() != null) {
                    final u_2 fr = prompt.V;
                    if (fr != null) {
                        prompt.prompt.gameScreen.onPromptClosed();
                    }
                }
            }
        }
    }
}
