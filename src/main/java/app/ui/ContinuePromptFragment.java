/*
 * Inflates a one-button continue prompt and sends that button's clicks to a FragmentAction built
 * with code 3 and this fragment. The layout is fixed in the constructor, and the prompt field is
 * never assigned here.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.bidding.FragmentAction;
import app.cards.MoveSubmitter;
import com.briteren.android.pitch.R;

public class ContinuePromptFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public final int layoutId;
    public MoveSubmitter prompt;

    public ContinuePromptFragment() {
        layoutId = R.layout.sport_kitty_continue_prompt;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // framework.
        View res = inflater.inflate(layoutId, container, false);
        res.findViewById(R.id.continue_prompt_button).setOnClickListener(
            new FragmentAction(3, this));
        return res;
    }
}
