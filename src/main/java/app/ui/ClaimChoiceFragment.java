package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cards.GameScreen;
import com.briteren.android.pitch.R;
import com.briteren.cards.game.move.ActionType;
import com.briteren.cards.game.move.PlayerActionMove;

/// Displays the accept or reject prompt for claims.
public class ClaimChoiceFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.claim_choice_prompt, container, false);
        Bundle bundle = getArguments();
        // Requires arguments holding ARG_NAME; without arguments this throws NullPointerException.
        String name = bundle.getString("ARG_NAME");
        String title = getResources().getString(R.string.claim_claims, name);
        TextView titleView = view.findViewById(R.id.claim_prompt_title);
        titleView.setText(title);

        // Accept uses kind 0 and reject kind 1, matching ClaimClickListener's switch.
        view.findViewById(R.id.claim_prompt_accept).setOnClickListener(new ClaimClickListener(this, 0));
        view.findViewById(R.id.claim_prompt_reject).setOnClickListener(new ClaimClickListener(this, 1));

        return view;
    }

    /// Accept or reject the claim: removes this prompt and sends the response to the game.
    /// Called when the user clicks on the accept or reject button.
    public final void respond(boolean accept) {
        // ignore clicks once the fragment is detached
        if (getActivity() == null || getParentFragment() == null) {
            return;
        }

        // remove this fragment
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(this);
        // Allows removal even after state is saved, at the cost of losing it if state is restored.
        fragmentTransaction.commitAllowingStateLoss();

        // The parent fragment must be the GameScreen, or this cast throws.
        GameScreen gameScreen = (GameScreen) getParentFragment();
        PlayerActionMove command = new PlayerActionMove(gameScreen.humanPlayerIndex(),
                gameScreen.getGameState().action,
                accept ? ActionType.claimAccept : ActionType.claimReject);
        gameScreen.submitMove(command);
    }
}
